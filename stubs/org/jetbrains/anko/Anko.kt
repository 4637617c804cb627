// Stand-in for org.jetbrains.anko (Anko Commons): startActivity with extras and View.find.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import java.io.Serializable

/**
 * Starts activity T with each pair put into the intent as an extra of the value's own type (a list
 * of Parcelables as a parcelable list).
 */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(Intent(this, T::class.java).putExtras(extrasOf(params)))
}

fun extrasOf(params: Array<out Pair<String, Any?>>): Bundle {
    val bundle = Bundle()
    for ((key, value) in params) {
        when (value) {
            null -> bundle.putSerializable(key, null)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is String -> bundle.putString(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is ArrayList<*> ->
                if (value.all { it is Parcelable }) bundle.putParcelableArrayList(key, ArrayList(value.map { it as Parcelable }))
                else bundle.putSerializable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
        }
    }
    return bundle
}

inline fun <reified T : View> View.find(id: Int): T = findViewById<View>(id) as T
