// Stand-in for LitePal's org.litepal.crud.LitePalSupport: base class of the stored models.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

public class LitePalSupport {
    /** Row id; 0 until the model is saved or read from its table. */
    long baseObjId;

    /**
     * Inserts the model as a new row, or updates its row when it was saved or read before.
     */
    public boolean save() {
        ContentValues values = ModelMapper.values(this);
        String table = getClass().getSimpleName();
        if (baseObjId > 0) {
            return LitePal.getDatabase().update(table, values, "id = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = LitePal.getDatabase().insert(table, null, values);
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        ModelMapper.setIdField(this, id);
        return true;
    }
}
