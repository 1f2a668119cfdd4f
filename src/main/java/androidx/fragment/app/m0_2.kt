/*
 * The fragment manager's view model, made with whether its state is saved automatically.
 */
package androidx.fragment.app

import androidx.lifecycle.c0_2

class m0_2(val stateAutomaticallySaved: Boolean) : c0_2()
