/*
 * Maps the build's channel string resource to a fixed numeric id; getValue returns null when the
 * channel name is not a key in the map.
 */
package syvarel.ccday.one.entity

import syvarel.ccday.one.App
import syvarel.ccday.one.R

object ChannelIdConfig {
    private val values = hashMapOf(
            "huawei" to 8,
            "vivo" to 9,
            "xiaomi" to 11,
            "oppo" to 12,
            "tecent" to 13,
            "wandoujia" to 14,
            "three" to 15,
            "baidu" to 16,
            "meizu" to 17
    )

    @JvmStatic
    fun getValue() = values[App.getContext().getString(R.string.channel)]
}
