/*
 * Adds no behaviour to UnderlineSpan; only its separate type sets it apart.
 */
package ch.beekeeper.sdk.ui.customviews.spans

import android.text.style.UnderlineSpan

class CustomUnderlineSpan : UnderlineSpan()
