/*
 * Policy details held as string and int fields; toString prints only pageUrl and leaves the other
 * fields out.
 */
package syvarel.ccday.one.entity

class PolicyInfoObjModel {
    var id = 0
    var pageUrl = ""
    var privUid = ""
    var privContent = ""
    var channelId = ""
    var channelName = ""
    var channelType = ""
    var createDate = ""

    override fun toString(): String {
        return "PolicyInfoObjModel(pageUrl='$pageUrl')"
    }
}
