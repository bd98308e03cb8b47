/*
 * Declares an UnderlineSpan subclass that adds no behaviour of its own.
 */
package ch.beekeeper.sdk.core.utils.spans

import android.text.style.UnderlineSpan

class CustomUnderlineSpan : UnderlineSpan()
