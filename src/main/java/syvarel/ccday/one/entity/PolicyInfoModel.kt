/*
 * Response holder with a numeric code, a message and a nested policy object.
 */
package syvarel.ccday.one.entity

class PolicyInfoModel {
    var msg = ""
    var code = 0
    var obj = PolicyInfoObjModel()

    override fun toString(): String {
        return "PolicyInfoModel(code=$code, msg='$msg', obj=$obj)"
    }
}
