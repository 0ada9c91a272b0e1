// Stand-in server for the app's backend hosts (tests and the start command): one MockWebServer on 127.0.0.1:443 over HTTPS, answers computed from in-memory state.
package com.ellerix.talvivex.server

import com.squareup.moshi.Moshi
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress
import java.net.Socket
import java.net.URLDecoder
import java.security.KeyStore
import java.security.MessageDigest
import java.util.UUID
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

/**
 * Every host the app names resolves to 127.0.0.1 through the JVM hosts file `stubs/server/hosts`
 * (`-Djdk.net.hosts.file`), and the app's default TLS trusts `stubs/server/truststore.p12`
 * (`-Djavax.net.ssl.trustStore`), which holds the self-signed certificate of `server.p12` (its
 * SANs name every host). Both settings are in surefire's argLine; no URL of the app changes.
 *
 * The state lives in this instance; tests set it up with the public methods below and otherwise
 * drive the app's screens. The routes are in Endpoints.kt (a map "host/path" to handler).
 */
class StandInServer private constructor() {
    private val dir = File(System.getProperty("jdk.net.hosts.file") ?: "stubs/server/hosts").absoluteFile.parentFile

    // --- state ---------------------------------------------------------------------------------
    internal val accounts = LinkedHashMap<String, Account>()
    internal val tokens = HashMap<String, Account>()
    /** address -> (country code, country name), from ip-country.txt. */
    internal val countries = HashMap<String, Pair<String, String>>()
    /** Emails a password reset was sent to. */
    val resetMails = mutableListOf<String>()
    /** The parent app's newest release as get_app_update_info offers it, from app-release.properties. */
    val appRelease = java.util.Properties().apply { File(dir, "app-release.properties").reader().use { load(it) } }
    var latestVersion: String = appRelease.getProperty("version")
    /** The child phones on the websocket host (EndpointsBackground.kt). */
    val children = ChildSockets(this)
    /** Not "pk."-prefixed: the map SDK would then look for its accounts module, which is not served. */
    val mapboxToken = "standin." + UUID.randomUUID().toString().replace("-", "")
    /** The tips feed (HotTipsItemBean fields); empty until a test adds some. */
    val hotTips = mutableListOf<Map<String, Any>>()
    var planMonthlyPrice = "9.99"
    /** The bind guide's video page that get_config names (installation_video_url). */
    val installationVideoUrl = "https://$TIPS/guide/installation"
    /** Child devices showing a bind code, by code (bind_device). */
    internal val pendingChildren = LinkedHashMap<String, PendingChild>()
    internal val unbindReasons = listOf(
        UnbindReason(1, "The child no longer uses this device", ""),
        UnbindReason(2, "I want to bind another device", ""),
        UnbindReason(3, "Other", "Please tell us why")
    )
    /** Every unbind_feedback received: device id, reason type, the user's text. */
    val unbindFeedback = mutableListOf<Triple<Int, Int, String>>()
    /** The child app's APK that get_apk_new describes and the download serves. */
    var childApkVersion = "2.0.3"
    var childApk: ByteArray = kotlin.random.Random(7).nextBytes(96 * 1024)
    /** The Range header of every APK download request ("" for none). */
    val apkRanges = mutableListOf<String>()
    /** The screen lock set on each device, by device id. */
    internal val screenLocks = HashMap<Int, ScreenLock>()
    /** "host/path" of every request received, in order. */
    val requests = mutableListOf<String>()
    /** What the child phones upload (usage, places), from stubs/server/child-data. */
    val childData = ChildData(File(dir, "child-data"))
    /** The plans, orders and the pay vendor's entitlements (EndpointsPay.kt), from stubs/server/pay. */
    internal val pay = PayState(File(dir, "pay"))
    /** The Me pages' state (EndpointsMe.kt). */
    val me = MeState(dir)
    private var nextUserId = 10001
    private var nextDeviceId = 501

    @Synchronized
    fun account(email: String): Account? = accounts[email.trim().lowercase()]

    @Synchronized
    fun createAccount(email: String, password: String?, nickName: String = email.substringBefore('@')): Account {
        require(account(email) == null) { "already registered: $email" }
        return Account(nextUserId++, email.trim().lowercase(), password, nickName).also { accounts[it.email] = it }
    }

    /** A new random token for [account], as sign-in and registration hand out. */
    @Synchronized
    fun issueToken(account: Account): String =
        UUID.randomUUID().toString().replace("-", "").also { tokens[it] = account; account.lastLoginTime = nowSeconds() }

    @Synchronized
    fun bindDevice(account: Account, childName: String, deviceName: String = "Pixel 7"): Device =
        Device(nextDeviceId++, "DC" + UUID.randomUUID().toString().replace("-", "").take(14).uppercase(), deviceName, childName)
            .also { account.devices += it }

    /** A child device's new bind code, as its child app would show it; bind_device then binds it. */
    @Synchronized
    fun newBindCode(childName: String, deviceName: String = "Pixel 7", junior: Boolean = false): String {
        val chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        var code: String
        do code = (1..8).map { chars.random() }.joinToString("") while (code in pendingChildren)
        pendingChildren[code] = PendingChild(code, childName, deviceName, junior)
        return code
    }

    @Synchronized
    fun setCountry(address: String, countryCode: String, country: String) {
        countries[address] = countryCode to country
    }

    /** Makes the account paid for [days]: the billing side's answer, for tests only. */
    @Synchronized
    fun grantVip(account: Account, days: Int, productName: String = "Talvivex Premium", autoRenewal: Int = 0) {
        account.vipUntil = nowSeconds() + days * 86400L
        account.productId = 1
        account.productName = productName
        account.autoRenewal = autoRenewal
    }

    // --- plumbing ------------------------------------------------------------------------------
    private val routes: Map<String, Route> = endpoints()
    private val web = MockWebServer()
    /** The connection's remote address: MockWebServer wraps each accepted socket on the thread that then serves it. */
    private val peer = ThreadLocal<String>()
    private val keeper: Thread

    init {
        File(dir, "ip-country.txt").readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach {
            val parts = it.split(Regex("\\s+"), limit = 3)
            setCountry(parts[0], parts[1], parts[2])
        }
        web.useHttps(PeerRecordingFactory(serverTls(), peer), false)
        web.protocols = listOf(Protocol.HTTP_1_1) // one connection, one thread: keeps [peer] right
        web.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@StandInServer) {
                try {
                    answer(request)
                } catch (e: Refusal) {
                    envelope(e.code, null, e.message!!)
                } catch (e: Exception) {
                    envelope(500, null, "Stand-in server error: $e")
                }
            }
        }
        web.start(InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1)), 443)
        keeper = Thread({
            try {
                Thread.sleep(Long.MAX_VALUE)
            } catch (e: InterruptedException) {
            }
            web.shutdown()
        }, KEEPER).apply { isDaemon = true; start() }
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val host = request.getHeader("Host")?.substringBefore(':') ?: url.host
        requests += host + url.encodedPath
        // a route whose path ends in "/*" takes any last segment (the map provider's place searches)
        val route = routes[host + url.encodedPath] ?: routes[host + url.encodedPath.substringBeforeLast('/') + "/*"]
            ?: return envelope(404, null, "No such endpoint: ${request.method} $host${url.encodedPath}").setResponseCode(404)
        if (request.method != route.method) {
            return envelope(405, null, "${request.method} not allowed on $host${url.encodedPath}").setResponseCode(405)
        }
        if (host in SIGNED_HOSTS) checkSignature(url)
        val body = request.body.readUtf8()
        val form = if (request.getHeader("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded")) {
            parseForm(body)
        } else emptyMap()
        val user = tokens[request.getHeader("Monimaster-Token").orEmpty()]
        val call = Call(host, form, request.headers, peer.get() ?: "127.0.0.1", user, body, url)
        if (route.signedIn) call.account
        val result = route.handler(call)
        return result as? MockResponse ?: envelope(200, result, "success")
    }

    /** signature = lowercase hex MD5 of "timeStamp&randomStr", as the app's EncryptedUtil signs. */
    private fun checkSignature(url: HttpUrl) {
        val timeStamp = url.queryParameter("timeStamp")
        val randomStr = url.queryParameter("randomStr")
        val signature = url.queryParameter("signature")
        if (timeStamp.isNullOrEmpty() || randomStr.isNullOrEmpty() || signature.isNullOrEmpty()) {
            throw Refusal(403, "Unsigned request: timeStamp, randomStr and signature are required")
        }
        val expected = MessageDigest.getInstance("MD5").digest("$timeStamp&$randomStr".toByteArray())
            .joinToString("") { "%02x".format(it) }
        if (signature != expected) throw Refusal(403, "Invalid request signature")
    }

    private fun parseForm(body: String): Map<String, String> = body.split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun serverTls(): SSLSocketFactory {
        val keys = KeyStore.getInstance("PKCS12").apply { File(dir, "server.p12").inputStream().use { load(it, PASSWORD) } }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, PASSWORD) }.keyManagers
        // the first provider's TLS: Conscrypt under Robolectric (the JDK's then fails its own EC set-up), else the JDK's
        return SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }.socketFactory
    }

    private class PeerRecordingFactory(private val tls: SSLSocketFactory, private val peer: ThreadLocal<String>) : SSLSocketFactory() {
        override fun createSocket(s: Socket, host: String?, port: Int, autoClose: Boolean): Socket {
            peer.set(s.inetAddress.hostAddress)
            return tls.createSocket(s, host, port, autoClose)
        }
        override fun getDefaultCipherSuites(): Array<String> = tls.defaultCipherSuites
        override fun getSupportedCipherSuites(): Array<String> = tls.supportedCipherSuites
        override fun createSocket(host: String?, port: Int) = tls.createSocket(host, port)
        override fun createSocket(host: String?, port: Int, local: InetAddress?, localPort: Int) = tls.createSocket(host, port, local, localPort)
        override fun createSocket(host: InetAddress?, port: Int) = tls.createSocket(host, port)
        override fun createSocket(host: InetAddress?, port: Int, local: InetAddress?, localPort: Int) = tls.createSocket(host, port, local, localPort)
    }

    companion object {
        const val MAIN = "main.service.example"
        const val API = "api.service.example"
        const val ACCOUNT = "api.account-service.example"
        const val PAY = "api.payvendor.example"
        const val IPAPI = "ipapi.service.example"
        const val TIPS = "api.tips-service.example"
        /** The pay vendor's entitlement service (PayApi.loadPermission). */
        const val PAY_ACCOUNT = "accountapi.payvendor.example"
        /** The child phones' live channel (the app's WebSocketHandler). */
        const val SOCKET = "websocket.service.example"
        /** Serves the child app's APK (get_apk_new's download URL). */
        const val FUNCTIONS = "functions.service.example"
        /** The hosts the app's RequestInterceptor signs (Api.init's filter list). */
        val SIGNED_HOSTS = setOf(MAIN, API)
        private val PASSWORD = "standin".toCharArray()
        private const val KEEPER = "StandInServer 127.0.0.1:443"
        private val json = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

        internal fun jsonResponse(value: Any?): MockResponse =
            MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(json.toJson(value))

        /** The app's envelope: msg always a string; data null only when code != 200. */
        internal fun envelope(code: Int, data: Any?, msg: String): MockResponse =
            jsonResponse(linkedMapOf("code" to code, "data" to data, "msg" to msg))

        @Volatile
        private var running: StandInServer? = null

        /** Starts the server once per JVM (idempotent) and answers the running one. */
        @JvmStatic
        @Synchronized
        fun start(): StandInServer {
            running?.takeIf { it.keeper.isAlive }?.let { return it }
            // One per JVM: a server started from another class loader (another Robolectric
            // sandbox) gives the port up through its keeper thread.
            Thread.getAllStackTraces().keys.filter { it.name == KEEPER }.forEach { it.interrupt(); it.join(10_000) }
            return StandInServer().also { running = it }
        }

        @JvmStatic
        @Synchronized
        fun stop() {
            running?.keeper?.let { it.interrupt(); it.join(10_000) }
            running = null
        }
    }
}
