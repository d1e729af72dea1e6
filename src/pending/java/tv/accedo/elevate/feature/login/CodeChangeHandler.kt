/*
 * Two-argument change listener that first forwards the new code to onCodeChange, then stores the
 * index in selectedIndex.value.
 */
package tv.accedo.elevate.feature.login

import n0.m1_2

class CodeChangeHandler(private val selectedIndex: m1_2<Int>, private val onCodeChange: (String) -> Unit) : (String, Int) -> Unit {
    override fun invoke(code: String, index: Int) {
        onCodeChange.invoke(code)
        selectedIndex.value = index
    }
}
