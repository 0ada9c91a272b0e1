/*
 * Base for modules that ModuleInitDelegate sorts; the lower priority runs first.
 */
package com.ellerix.talvivex.data.application

abstract class BaseModuleInit : IModuleInit {
    //数值小的优先执行
    open val priority: Int = 0
}
