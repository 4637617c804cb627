/*
 * Lookups over a single SQLite file. openDatabase makes sure a copy exists under the app's
 * databases folder, copying it from assets on first use. Each static query method then opens that
 * file, runs one raw SQL statement, maps each cursor row into a new DataModel or a String, and
 * closes everything before returning a fresh list. Filter arguments are bound as parameters and
 * wrapped in % so that they match by substring. No connection is kept between calls, so each query
 * pays for its own open and close.
 */
package syvarel.ccday.one.util;

import syvarel.ccday.one.App;
import syvarel.ccday.one.entity.DataModel;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Every query builds a new SQLdm and opens the database through openDatabase, reading from the
 * data.db file bundled in assets, and closes its cursor and the database before it returns. Rows
 * from several tables are mapped into the shared DataModel fields, and the same field holds
 * different columns depending on the table.
 */
public class SQLdm {
    /**
     * Returns an open handle to the local data.db, copying the file from assets first when it is
     * absent. After a successful copy the method calls itself, and that second call finds the file
     * and takes the early return, so the recursion goes only one level deep. When the copy fails,
     * the method returns null instead. The caller owns the returned handle and must close it.
     */
    public  SQLiteDatabase openDatabase(Context context){
        // The path is built by hand from the package name rather than asked from the Context, so
        // it relies on the /data/data/<package>/databases layout.
        String pathStr = "/data/data/"+context.getPackageName()+"/databases";
        File file=new File(pathStr+"/data.db");
        // Existence is the only check. A file already present is opened as it is, whatever its
        // content, and the asset is not copied again, so a newer bundled data.db only reaches
        // devices that lack the file.
        if(file.exists()){
            Log.i("test","存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(file,null);
        }
        //创建文件夹
        File pathF=new File(pathStr);
        Log.i("test","pathStr="+pathF);
        // mkdir returns false both when creation fails and when the folder already exists, and its
        // result is only logged. The copy goes ahead either way and ends in the IOException branch
        // if the folder really is missing.
        boolean mkdir = pathF.mkdir();
        if (mkdir){
            Log.i("test","创建成功");
        }else {
            Log.i("test","创建失败");
        }

        InputStream open=null;
        FileOutputStream fos=null;
        try {
            //读取data.db  获取输入流
            open = context.getAssets().open("data.db");
            Log.i("test",open+"");
            //数据库实际要填充的位置
            fos = new FileOutputStream(file);
            //循环读取
            byte[] b=new byte[1024];
            int len=-1;
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream. For
            // example, a 2500-byte asset is written as 1024, 1024 and 452 bytes.
            while ((len = open.read(b)) > 0) {
                //写入数据
                fos.write(b,0,len);
            }
            fos.flush();
            fos.close();
            open.close();
        } catch (IOException e) {
            e.printStackTrace();
            // The streams are closed and a partial copy is removed, so the next call copies the
            // asset again instead of opening a truncated file.
            try {
                if (open != null) open.close();
                if (fos != null) fos.close();
            } catch (IOException ignored) {
            }
            file.delete();
            return null;
        }
        // Reopening through the same method sends the now-present file down the early-return
        // branch, where openOrCreateDatabase opens it.
        return openDatabase(context);
    }

    /**
     * Returns up to 100 moviemodel rows whose rating text contains the argument, with every column
     * mapped and pos set. There is no ORDER BY, so when more than 100 rows match, SQLite decides
     * which ones come back.
     */
    public static List<DataModel> queryDataByScore(String rating){
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        // The match is on text, so rating "8" matches "8.5" and also "7.8". A null argument
        // becomes the literal pattern "%null%" through string concatenation, and an empty string
        // gives "%%", which matches every non-null rating.
        Cursor cursor = db.rawQuery("select * from moviemodel where rating like ? limit 100", new String[]{"%" + rating + "%"});
        List<DataModel> modelList=new ArrayList<>();
        // moveToFirst returns false for an empty result, so no matches give an empty list, not
        // null.
        if (cursor.moveToFirst()) {
            do {

                DataModel dataModel = new DataModel();
                // pos follows the same id parity rule as in queryData.
                dataModel.pos = cursor.getLong(cursor.getColumnIndex("id")) % 2 == 1 ? 1 : 0;
                // getColumnIndex returns -1 for a column the table lacks, and getString then
                // throws, so every name read here must exist in moviemodel. A NULL cell comes back
                // as null.
                dataModel.title = cursor.getString(cursor.getColumnIndex("name"));
                dataModel.des = cursor.getString(cursor.getColumnIndex("story"));
                dataModel.img = cursor.getString(cursor.getColumnIndex("img"));
                dataModel.content = cursor.getString(cursor.getColumnIndex("content"));
                dataModel.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                dataModel.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                dataModel.rating = cursor.getString(cursor.getColumnIndex("rating"));
                dataModel.directors = cursor.getString(cursor.getColumnIndex("directors"));
                dataModel.actors = cursor.getString(cursor.getColumnIndex("actors"));
                dataModel.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                modelList.add(dataModel);
            } while (cursor.moveToNext());
        }
        // The list holds plain strings copied out of the cursor, so it stays usable after the
        // cursor and the database are closed.
        cursor.close();
        db.close();
        return modelList;
    }

    //查询所有
    public static List<DataModel> queryMovie(){
        // Reads every row of the movie table, whose columns differ from moviemodel: miaoshu goes
        // to des, image to img and type to movieType. DataModel fields with no matching column are
        // left unset, and with no LIMIT the whole table is loaded at once.
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select * from movie ", null);
        List<DataModel> modelList=new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                dataModel.title = cursor.getString(cursor.getColumnIndex("title"));
                dataModel.des = cursor.getString(cursor.getColumnIndex("miaoshu"));
                dataModel.img = cursor.getString(cursor.getColumnIndex("image"));
                dataModel.content = cursor.getString(cursor.getColumnIndex("content"));
                dataModel.movieType = cursor.getString(cursor.getColumnIndex("type"));
                modelList.add(dataModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return modelList;
    }


    /**
     * Returns every moviemodel row whose locationName contains the argument, with the full
     * moviemodel mapping but without pos. For example, "land" matches both "Ireland" and
     * "Finland".
     */
    public static List<DataModel> queryDataByLocal(String locationName){
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        // order by id desc puts the highest id first, so ids 5, 9 and 2 come back as 9, 5, 2. No
        // LIMIT applies.
        Cursor cursor = db.rawQuery("select * from moviemodel where locationName like ? order by id desc ", new String[]{"%" + locationName + "%"});
        List<DataModel> modelList=new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                dataModel.title = cursor.getString(cursor.getColumnIndex("name"));
                dataModel.des = cursor.getString(cursor.getColumnIndex("story"));
                dataModel.img = cursor.getString(cursor.getColumnIndex("img"));
                dataModel.content = cursor.getString(cursor.getColumnIndex("content"));
                dataModel.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                dataModel.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                dataModel.rating = cursor.getString(cursor.getColumnIndex("rating"));
                dataModel.directors = cursor.getString(cursor.getColumnIndex("directors"));
                dataModel.actors = cursor.getString(cursor.getColumnIndex("actors"));
                dataModel.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                modelList.add(dataModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return modelList;
    }


    /**
     * Same mapping and newest-first order as queryDataByLocal, but filtered on movieContentType.
     * An empty argument matches every row whose movieContentType is not NULL.
     */
    public static List<DataModel> queryDataTvType(String movieContentType){
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select * from moviemodel where movieContentType like ? order by id desc", new String[]{"%" + movieContentType + "%"});
        List<DataModel> modelList=new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                dataModel.title = cursor.getString(cursor.getColumnIndex("name"));
                dataModel.des = cursor.getString(cursor.getColumnIndex("story"));
                dataModel.img = cursor.getString(cursor.getColumnIndex("img"));
                dataModel.content = cursor.getString(cursor.getColumnIndex("content"));
                dataModel.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                dataModel.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                dataModel.rating = cursor.getString(cursor.getColumnIndex("rating"));
                dataModel.directors = cursor.getString(cursor.getColumnIndex("directors"));
                dataModel.actors = cursor.getString(cursor.getColumnIndex("actors"));
                dataModel.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                modelList.add(dataModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return modelList;
    }

    /**
     * Filters moviemodel on movieType by substring, newest id first, with no row cap.
     * queryHomeList applies the same filter but caps it at 60 rows in table order.
     */
    public static List<DataModel> queryDataMovieType(String movieType){
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select * from moviemodel where movieType like ? order by id desc", new String[]{"%" + movieType + "%"});
        List<DataModel> modelList=new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                dataModel.title = cursor.getString(cursor.getColumnIndex("name"));
                dataModel.des = cursor.getString(cursor.getColumnIndex("story"));
                dataModel.img = cursor.getString(cursor.getColumnIndex("img"));
                dataModel.content = cursor.getString(cursor.getColumnIndex("content"));
                dataModel.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                dataModel.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                dataModel.rating = cursor.getString(cursor.getColumnIndex("rating"));
                dataModel.directors = cursor.getString(cursor.getColumnIndex("directors"));
                dataModel.actors = cursor.getString(cursor.getColumnIndex("actors"));
                dataModel.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                modelList.add(dataModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return modelList;
    }

    /**
     * The name column feeds DataModel.title. SQLite's LIKE ignores ASCII case, so "man" finds both
     * "Batman" and "Iron Man".
     */
    public static List<DataModel> queryDataTitle(String title){
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select * from moviemodel where name like ? order by id desc", new String[]{"%" + title + "%"});
        List<DataModel> modelList=new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                dataModel.title = cursor.getString(cursor.getColumnIndex("name"));
                dataModel.des = cursor.getString(cursor.getColumnIndex("story"));
                dataModel.img = cursor.getString(cursor.getColumnIndex("img"));
                dataModel.content = cursor.getString(cursor.getColumnIndex("content"));
                dataModel.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                dataModel.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                dataModel.rating = cursor.getString(cursor.getColumnIndex("rating"));
                dataModel.directors = cursor.getString(cursor.getColumnIndex("directors"));
                dataModel.actors = cursor.getString(cursor.getColumnIndex("actors"));
                dataModel.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                modelList.add(dataModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return modelList;
    }

    //查询所有小说
    public static List<DataModel> queryNovel(){
        // Loads the whole xsmodel table and fills only title, img and content, from its name,
        // image and content columns.
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select * from xsmodel", null);
        List<DataModel> modelList=new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                dataModel.title = cursor.getString(cursor.getColumnIndex("name"));
                dataModel.img = cursor.getString(cursor.getColumnIndex("image"));
                dataModel.content = cursor.getString(cursor.getColumnIndex("content"));
                modelList.add(dataModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return modelList;
    }

    /**
     * Returns at most 500 moviemodel rows in table order, with the full mapping and pos set.
     */
    public static List<DataModel> queryData() {
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select * from moviemodel limit 500", null);
        List<DataModel> modelList=new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                // pos is 1 for odd ids and 0 for even ones: id 7 gives 1 and id 8 gives 0. Java's
                // % keeps the sign, so a negative odd id such as -3 gives -1 and falls into the
                // else branch with 0.
                if (id%2==1){
                    dataModel.pos = 1;
                }else {
                    dataModel.pos = 0;
                }
                dataModel.title = cursor.getString(cursor.getColumnIndex("name"));
                dataModel.des = cursor.getString(cursor.getColumnIndex("story"));
                dataModel.img = cursor.getString(cursor.getColumnIndex("img"));
                dataModel.content = cursor.getString(cursor.getColumnIndex("content"));
                dataModel.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                dataModel.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                dataModel.rating = cursor.getString(cursor.getColumnIndex("rating"));
                dataModel.directors = cursor.getString(cursor.getColumnIndex("directors"));
                dataModel.actors = cursor.getString(cursor.getColumnIndex("actors"));
                dataModel.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                modelList.add(dataModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return modelList;
    }

    /**
     * Reads up to 100 rows of the datamodel table with the moviemodel mapping and the same pos
     * rule, so datamodel must have every column name read below.
     */
    public static List<DataModel> queryDataType(){
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select * from datamodel limit 100", null);
        List<DataModel> modelList=new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                if (id%2==1){
                    dataModel.pos = 1;
                }else {
                    dataModel.pos = 0;
                }
                dataModel.title = cursor.getString(cursor.getColumnIndex("name"));
                dataModel.des = cursor.getString(cursor.getColumnIndex("story"));
                dataModel.img = cursor.getString(cursor.getColumnIndex("img"));
                dataModel.content = cursor.getString(cursor.getColumnIndex("content"));
                dataModel.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                dataModel.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                dataModel.rating = cursor.getString(cursor.getColumnIndex("rating"));
                dataModel.directors = cursor.getString(cursor.getColumnIndex("directors"));
                dataModel.actors = cursor.getString(cursor.getColumnIndex("actors"));
                dataModel.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                modelList.add(dataModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return modelList;
    }

    public static List<DataModel> queryDataStar(int offset){
        // The page size is fixed at 4. For example, offset 8 returns the 9th to 12th rows of mingentity in table order. Column diqu is
        // stored in locationName.
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        // The offset is bound as a string, which SQLite converts to an integer for OFFSET. With no
        // ORDER BY, pages follow SQLite's scan order, so calls with 0, 4 and 8 tile the table only
        // while that order stays the same between calls.
        Cursor cursor = db.rawQuery("select * from mingentity limit 4 offset ?", new String[]{"" + offset});
        List<DataModel> modelList=new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                dataModel.title = cursor.getString(cursor.getColumnIndex("name"));
                dataModel.img = cursor.getString(cursor.getColumnIndex("img"));
                dataModel.content = cursor.getString(cursor.getColumnIndex("content"));
                dataModel.locationName = cursor.getString(cursor.getColumnIndex("diqu"));
                modelList.add(dataModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return modelList;
    }

    public static List<DataModel> queryDataStarAll(String location){
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        // Only rows whose career equals the fixed value in the SQL are returned. location is
        // matched by substring, and the newest id comes first.
        Cursor cursor = db.rawQuery("select * from starmodel where career ='职业:演员' and location like ? order by id desc", new String[]{"%" + location + "%"});
        List<DataModel> modelList=new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                dataModel.title = cursor.getString(cursor.getColumnIndex("name"));
                dataModel.img = cursor.getString(cursor.getColumnIndex("face"));
                dataModel.content = cursor.getString(cursor.getColumnIndex("detail"));
                // starmodel columns go into movie-named fields: career into movieContentType,
                // height into rating, weight into directors and birthday into actors. Readers of
                // these DataModels must follow this mapping rather than the field names.
                dataModel.movieContentType = cursor.getString(cursor.getColumnIndex("career"));
                dataModel.rating = cursor.getString(cursor.getColumnIndex("height"));
                dataModel.directors = cursor.getString(cursor.getColumnIndex("weight"));
                dataModel.actors = cursor.getString(cursor.getColumnIndex("birthday"));
                dataModel.locationName = cursor.getString(cursor.getColumnIndex("location"));
                modelList.add(dataModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return modelList;
    }

    /**
     * Returns only the img value of up to 90 moviemodel rows whose movieType contains the
     * argument, in table order. A row with a NULL img adds a null entry.
     */
    public static List<String> queryDataJingStr(String movieType){
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select * from moviemodel where movieType like ? limit 90", new String[]{"%" + movieType + "%"});
        List<String> modelList=new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                modelList.add(cursor.getString(cursor.getColumnIndex("img")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return modelList;
    }

    /**
     * Image-only version of queryDataByLocal: the same filter and newest-first order, one img
     * string per matching row, and no cap.
     */
    public static List<String> queryDataJing(String locationName){
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select * from moviemodel where locationName like ? order by id desc", new String[]{"%" + locationName + "%"});
        List<String> modelList=new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                modelList.add(cursor.getString(cursor.getColumnIndex("img")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return modelList;
    }

    public static List<DataModel> queryHomeList(String movieType){
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        // limit 0,60 is SQLite's offset-then-count form: it skips 0 rows and returns at most 60,
        // in table order because there is no ORDER BY.
        Cursor cursor = db.rawQuery("select * from moviemodel where movieType like ? limit 0,60", new String[]{"%" + movieType + "%"});
        List<DataModel> modelList=new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                if (id%2==1){
                    dataModel.pos = 1;
                }else {
                    dataModel.pos = 0;
                }
                dataModel.title = cursor.getString(cursor.getColumnIndex("name"));
                dataModel.des = cursor.getString(cursor.getColumnIndex("story"));
                dataModel.img = cursor.getString(cursor.getColumnIndex("img"));
                dataModel.content = cursor.getString(cursor.getColumnIndex("content"));
                dataModel.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                dataModel.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                dataModel.rating = cursor.getString(cursor.getColumnIndex("rating"));
                dataModel.directors = cursor.getString(cursor.getColumnIndex("directors"));
                dataModel.actors = cursor.getString(cursor.getColumnIndex("actors"));
                dataModel.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                modelList.add(dataModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return modelList;
    }

    /**
     * GROUP BY name gives one row per distinct name. story is not aggregated, so SQLite takes it
     * from one of that name's rows, and a name stored with different stories contributes only one
     * of them.
     */
    public static List<String> queryDesList() {
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select story from moviemodel group by name", null);
        List<String> strList=new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                strList.add(cursor.getString(cursor.getColumnIndex("story")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return strList;
    }

    /**
     * One entry per distinct name. SQLite puts all NULL names in one group, so at most one null
     * entry appears.
     */
    public static List<String> queryTitleList() {
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select name from moviemodel group by name", null);
        List<String> strList=new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                strList.add(cursor.getString(cursor.getColumnIndex("name")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return strList;
    }

    /**
     * Groups by name like queryTitleList, so each distinct name contributes the actors value of
     * one of its rows.
     */
    public static List<String> queryActorList() {
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select actors from moviemodel group by name", null);
        List<String> strList=new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                // substringBefore keeps the text before the first comma: "A,B,C" gives "A", a
                // value with no comma is kept whole, and a null cell stays null.
                strList.add(StringUtils.substringBefore(cursor.getString(cursor.getColumnIndex("actors")),","));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return strList;
    }

    public static List<String> queryTypeList() {
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        // Reads datamodel, not moviemodel, and returns one movieType per distinct name. The same
        // type repeats when several names share it.
        Cursor cursor = db.rawQuery("select movieType from datamodel group by name", null);
        List<String> strList=new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                strList.add(cursor.getString(cursor.getColumnIndex("movieType")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return strList;
    }
}
