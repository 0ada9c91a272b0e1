/*
 * Declares an empty class with no members, fields or behavior.
 */
package com.ellerix.talvivex.home.adapter

class RemoteCaptureExternalSyntheticBackport0
