package syvarel.ccday.one.entity;

import android.os.Binder;

import java.util.ArrayList;

/**
 * Carries a path list in a Bundle as a binder, so a long list does not go through the parcel.
 */
public class BigBinder extends Binder {

    public ArrayList<String> data;

    public BigBinder(ArrayList<String> data) {
        this.data = data;
    }
}
