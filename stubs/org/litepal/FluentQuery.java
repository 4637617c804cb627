// Stand-in for LitePal's org.litepal.FluentQuery: a where/order query that find() runs.
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.ModelMapper;

import java.util.ArrayList;
import java.util.List;

public class FluentQuery {
    String[] conditions;
    String orderBy;

    /**
     * Rows of the model's table matching the where clause, in the given order, as new models.
     */
    public <T> List<T> find(Class<T> modelClass) {
        String clause = conditions != null && conditions.length > 0 ? conditions[0] : null;
        List<T> list = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().query(modelClass.getSimpleName(), null, clause,
                LitePal.args(conditions), null, null, orderBy)) {
            while (cursor.moveToNext()) {
                list.add(ModelMapper.read(cursor, modelClass));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        }
        return list;
    }
}
