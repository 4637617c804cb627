/*
 * Callbacks from the picker adapters for plain item taps and selection count changes.
 */
package syvarel.ccday.one.adapter

interface PickerAdapterListener{
    fun onItemClick(position: Int)
    fun onPickerDataChange(size: Int)
}
