// Stand-in for Big Shot Lib
package net.cynevel.big_shot_lib.api.plugin

annotation class IsRuntimeReady(val value: Boolean)
