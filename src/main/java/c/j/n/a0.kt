/*
 * Exposes a ViewGroup's children as a lazy sequence whose iterator reads them by index and checks
 * childCount on each hasNext call.
 */
@file:JvmName("a0")

package c.j.n

import android.view.View
import android.view.ViewGroup

fun ViewGroup.a(): Sequence<View> {
    return object : Sequence<View> {
        override fun iterator(): Iterator<View> {
            return this@a.b()
        }
    }
}

fun ViewGroup.b(): Iterator<View> {
    return object : MutableIterator<View> {
        private var index = 0

        override fun next(): View {
            return getChildAt(index++) ?: throw IndexOutOfBoundsException()
        }

        override fun hasNext(): Boolean {
            return index < childCount
        }

        override fun remove() {
            // Decrementing first removes the child that next just returned and steps back, so the
            // child that shifts into its slot is not skipped.
            removeViewAt(--index)
        }
    }
}
