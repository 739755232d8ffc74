/*
 * Gives the app read and write access to a prebuilt SQLite database named dehkade, copied from the
 * app assets on first use, holding course, train and files tables. A caller builds a DbAdapter,
 * calls createDatabase so the asset is copied when no database file exists yet, then open so mDB
 * is set, and then runs the insert, update, delete and select methods, all of which go through
 * mDB. Calling any of those before open throws a NullPointerException, because mDB is still null.
 * Most lists and the player queries read only files rows with status 2, since each file row also
 * carries its course and training names and images. HandlerCRUD sets the static DB_PATH and owns
 * both the helper-managed handle and the separately opened one, and close releases them.
 */
package fenix.team.aln.dehkade.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import fenix.team.aln.dehkade.ser.Obj_Course;
import fenix.team.aln.dehkade.ser.Obj_File;
import fenix.team.aln.dehkade.ser.Obj_train;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DbAdapter
{
    /**
     * Passed to SQLiteOpenHelper. The helper's onCreate and onUpgrade are empty, so raising this
     * number changes no table.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Serves as the asset file name, the on-device file name under DB_PATH, and the name given to
     * deleteDatabase, so all three must stay the same.
     */
    private static final String DATABASE_NAME = "dehkade";
    /**
     * Static and empty until a HandlerCRUD is constructed. Every adapter writes the same
     * dataDir-based value into it, and checkDataBase, copyDataBase and openDataBase build their
     * paths from it.
     */
    private static String DB_PATH = "";
    private HandlerCRUD mDbHelper;
    /**
     * Null until open() runs. Every query, insert, update and delete below dereferences it.
     */
    private SQLiteDatabase mDB;
    private Context mCtx;
    /**
     * The leading space lets these be appended straight to a column name, so "sort" + SORT_ASC
     * gives "sort ASC".
     */
    public static final String SORT_ASC = " ASC";
    public static final String SORT_DESC = " DESC";

    /**
     * Only creates the helper. No database is opened here, so createDatabase and open must still
     * be called before any query.
     */
    public DbAdapter(Context ctx)
    {
        this.mCtx = ctx;
        mDbHelper = new HandlerCRUD(mCtx);
    }

    /*این سازنده کار خاصی ندارد فقط اطلاعات دیتابیس مانند نام و محل ذخیره سازی را میدهد و همچنین یک شی از هندلر کراد را تولید میکند*/

    public void DELETE_ALL_DATA_TABLE(String name_table)
    {
        // The table name is concatenated into the SQL, so it must be an exact, trusted table name
        // such as "files".
        mDB.execSQL("delete from " + name_table);
        // Removes this table's row from SQLite's AUTOINCREMENT bookkeeping, so ids given after the
        // delete start again from 1 rather than continuing from the old maximum.
        mDB.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = ?", new Object[]{name_table});
    }

    /**
     * Builds one course row from the Par_Course getters and returns the new row id, or -1 when
     * SQLiteDatabase.insert fails.
     */
    public long INSERT_Course(Par_Course b)
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put("id_course", b.getId());
        initialValues.put("name", b.getName());
        initialValues.put("description", b.getDescription());
        initialValues.put("price", b.getPrice());
        initialValues.put("file_count", b.getFileCount());
        initialValues.put("training_id", b.getId_training());
        initialValues.put("training_name", b.getId_training());
        initialValues.put("img", b.getImg());

        return mDB.insert("course", null, initialValues);
    }

    /**
     * Copies every Obj_File field, including the course and training names and images, into a
     * single files row. SELECT_LISTTrain and SELECT_LISTCourse later group on these copies rather
     * than joining the course or train tables.
     */
    public long INSERT_Files(Obj_File b)
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put("id_file", b.getId());
        initialValues.put("name", b.getName());
        initialValues.put("type", b.getType());
        initialValues.put("time", b.getTime());
        initialValues.put("link", b.getLink());
        initialValues.put("is_free", b.getIs_free());
        initialValues.put("sort", b.getSort());
        initialValues.put("size", b.getSize());
        initialValues.put("token", b.getToken());
        initialValues.put("course_id", b.getId_course());
        initialValues.put("course_name", b.getName_course());
        initialValues.put("training_id", b.getId_train());
        initialValues.put("training_name", b.getName_train());
        initialValues.put("status", b.getStatus());
        initialValues.put("course_description", b.getDescription_course());
        initialValues.put("training_img", b.getImg_train());
        initialValues.put("course_img", b.getCourse_img());
        initialValues.put("counter", b.getCounter());
        initialValues.put("file_img", b.getImg());
        initialValues.put("description", b.getDescription());
        initialValues.put("description_without_tag", b.getDescription_without_tag());

        return mDB.insert("files", null, initialValues);
    }

    /**
     * Stores one training row and returns its row id, or -1 on failure. getExistedTraining can be
     * used first to see whether the id_training value is already present.
     */
    public long INSERT_Training(Par_Training d)
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put("id_training", d.getId());
        initialValues.put("name", d.getName());
        initialValues.put("description", d.getDescription());
        initialValues.put("price", d.getPrice());
        initialValues.put("img", d.getImg());
        initialValues.put("count_course", d.getCountCourse());

        return mDB.insert("train", null, initialValues);
    }

    /**
     * The match is on the token column, not id_file, even though the parameter is called id. The
     * return value is the number of rows changed, so it is 0 when no token matches and more than 1
     * when several rows share a token.
     */
    public long UPDATE_STATUS_DOWNLOAD(String id, int status)
    {
        ContentValues values = new ContentValues();
        values.put("status", status);
        return mDB.update("files", values, "token =?", new String[]{String.valueOf(id)});
    }

    /**
     * Changes the status of the row or rows whose id_file equals id and returns how many were
     * changed.
     */
    public long UPDATE_STATUS_DOWNLOAD_BY_ID(int id, int status)
    {
        ContentValues values = new ContentValues();
        values.put("status", status);
        return mDB.update("files", values, "id_file =?", new String[]{String.valueOf(id)});
    }

    /**
     * Moves every row in one status to another in a single statement. For example, (1, 0) turns
     * all rows with status 1 into status 0 and returns that count.
     */
    public long UPDATE_STATUS_DOWNLOAD_BY_STATUS(int status_old, int status_new)
    {
        ContentValues values = new ContentValues();
        values.put("status", status_new);
        return mDB.update("files", values, "status =?", new String[]{String.valueOf(status_old)});
    }

    /**
     * Deletes every files row whose id_file equals id. If none match, nothing happens and no error
     * is raised.
     */
    public void DELETE_BYID_DOWNLOAD(int id)
    {
        mDB.delete("files", "id_file =?", new String[]{String.valueOf(id)});
    }

    /**
     * Runs the same delete as DELETE_BYID_DOWNLOAD, matching on id_file.
     */
    public void DELETE_BYID_File(int id)
    {
        mDB.delete("files", "id_file =?", new String[]{String.valueOf(id)});
    }

    /**
     * Only the first matching row is read. The break after it exits the loop, since file is never
     * null at that point. When no row has this id_file, the method returns an empty Obj_File, not
     * null. course_img and counter are not filled here.
     */
    public Obj_File SELECT_ITEM_DOWNLOAD(int id)
    {

        Cursor cursor = mDB.query("files", null, "id_file=?", new String[]{String.valueOf(id)}, null, null, "id_file ASC");
        cursor.moveToFirst();
        Obj_File file = new Obj_File();
        while (!cursor.isAfterLast())
        {
            file.setId(cursor.getInt(cursor.getColumnIndex("id_file")));
            file.setName(cursor.getString(cursor.getColumnIndex("name")));
            file.setType(cursor.getString(cursor.getColumnIndex("type")));
            file.setTime(cursor.getString(cursor.getColumnIndex("time")));
            file.setLink(cursor.getString(cursor.getColumnIndex("link")));
            file.setIs_free(cursor.getInt(cursor.getColumnIndex("is_free")));
            file.setSort(cursor.getInt(cursor.getColumnIndex("sort")));
            file.setSize(cursor.getString(cursor.getColumnIndex("size")));
            file.setToken(cursor.getString(cursor.getColumnIndex("token")));
            file.setId_course(cursor.getInt(cursor.getColumnIndex("course_id")));
            file.setId_train(cursor.getInt(cursor.getColumnIndex("training_id")));
            file.setName_course(cursor.getString(cursor.getColumnIndex("course_name")));
            file.setName_train(cursor.getString(cursor.getColumnIndex("training_name")));
            file.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            file.setImg(cursor.getString(cursor.getColumnIndex("file_img")));
            file.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            file.setDescription_without_tag(cursor.getString(cursor.getColumnIndex("description_without_tag")));
            cursor.moveToNext();
            if (file != null) break;


        }
        return file;
    }

    /**
     * Reads the status-0 row with the smallest id_file, because rows are ordered by id_file
     * ascending and capped at one. When no status-0 row exists it returns a new, empty Obj_File,
     * not null.
     */
    public Obj_File SELECT_ITEM_DOWNLOAD_RANDOM()
    {
        // "LIMIT 1" is passed inside the orderBy argument. SQLiteDatabase.query appends that
        // string after ORDER BY, so it acts as the SQL LIMIT clause.
        Cursor cursor = mDB.query("files", null, "status=?", new String[]{String.valueOf("0")}, null, null, "id_file ASC LIMIT 1");
        cursor.moveToFirst();


        Obj_File file = new Obj_File();
        while (!cursor.isAfterLast())
        {
            file.setId(cursor.getInt(cursor.getColumnIndex("id_file")));
            file.setName(cursor.getString(cursor.getColumnIndex("name")));
            file.setType(cursor.getString(cursor.getColumnIndex("type")));
            file.setTime(cursor.getString(cursor.getColumnIndex("time")));
            file.setLink(cursor.getString(cursor.getColumnIndex("link")));
            file.setIs_free(cursor.getInt(cursor.getColumnIndex("is_free")));
            file.setSort(cursor.getInt(cursor.getColumnIndex("sort")));
            file.setSize(cursor.getString(cursor.getColumnIndex("size")));
            file.setToken(cursor.getString(cursor.getColumnIndex("token")));
            file.setId_course(cursor.getInt(cursor.getColumnIndex("course_id")));
            file.setId_train(cursor.getInt(cursor.getColumnIndex("training_id")));
            file.setName_course(cursor.getString(cursor.getColumnIndex("course_name")));
            file.setName_train(cursor.getString(cursor.getColumnIndex("training_name")));
            file.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            file.setImg(cursor.getString(cursor.getColumnIndex("file_img")));
            file.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            file.setDescription_without_tag(cursor.getString(cursor.getColumnIndex("description_without_tag")));
            cursor.moveToNext();
            // The object is never null here, so the loop always ends after copying the one row.
            if (file != null) break;


        }
        return file;
    }

    /**
     * Returns true when at least one files row has status 0. Because of LIMIT 1 the count is at
     * most 1, so it is used only as a yes or no.
     */
    public boolean COUNT_ITEM_DOWNLOAD()
    {

        Cursor cursor = mDB.query("files", null, "status=?", new String[]{String.valueOf("0")}, null, null, "id_file ASC LIMIT 1");
        if (cursor.getCount() > 0)
        {
            return true;
        }
        else
        {
            return false;
        }

    }

    /**
     * Only the status filter restricts rows. The result holds every files row whose status differs
     * from the given value, in id_file order, and each entry is fully filled except course_img and
     * counter.
     */
    public List<Obj_File> SELECT_LISTDOWNLOAD_NOT_STATUS(int id_course, int status)
    {
        List<Obj_File> list = new ArrayList<Obj_File>();
        Cursor cursor = mDB.query("files", null, "status!=? ", new String[]{String.valueOf(status)}, null, null, "id_file ASC");
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            Obj_File file = new Obj_File();
            file.setId(cursor.getInt(cursor.getColumnIndex("id_file")));
            file.setName(cursor.getString(cursor.getColumnIndex("name")));
            file.setType(cursor.getString(cursor.getColumnIndex("type")));
            file.setTime(cursor.getString(cursor.getColumnIndex("time")));
            file.setLink(cursor.getString(cursor.getColumnIndex("link")));
            file.setIs_free(cursor.getInt(cursor.getColumnIndex("is_free")));
            file.setSort(cursor.getInt(cursor.getColumnIndex("sort")));
            file.setSize(cursor.getString(cursor.getColumnIndex("size")));
            file.setToken(cursor.getString(cursor.getColumnIndex("token")));
            file.setId_course(cursor.getInt(cursor.getColumnIndex("course_id")));
            file.setId_train(cursor.getInt(cursor.getColumnIndex("training_id")));
            file.setName_course(cursor.getString(cursor.getColumnIndex("course_name")));
            file.setName_train(cursor.getString(cursor.getColumnIndex("training_name")));
            file.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            file.setImg(cursor.getString(cursor.getColumnIndex("file_img")));
            file.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            file.setDescription_without_tag(cursor.getString(cursor.getColumnIndex("description_without_tag")));
            cursor.moveToNext();
            if (file != null) list.add(file);
        }
        return list;
    }

    /**
     * Reports whether a course row with this id_course exists. It is true for one match or for
     * duplicates.
     */
    public boolean getExistedCourse(int id)
    {
        Cursor cursor = mDB.query("course", null, "id_course=?", new String[]{String.valueOf(id)}, null, null, null);
        cursor.moveToFirst();
        if (cursor.getCount() > 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Same check as getExistedCourse, against the train table's id_training column.
     */
    public boolean getExistedTraining(int id)
    {
        Cursor cursor = mDB.query("train", null, "id_training=?", new String[]{String.valueOf(id)}, null, null, null);
        cursor.moveToFirst();
        if (cursor.getCount() > 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }


    /**
     * Builds one Obj_train per distinct training_name among files with status 2. The grouping
     * removes duplicates, since many file rows carry the same training.
     */
    public List<Obj_train> SELECT_LISTTrain()
    {
        List<Obj_train> list = new ArrayList<Obj_train>();
        // With GROUP BY, SQLite takes training_id, course_id and training_img from one row of each
        // name group, so if rows of the same training_name disagree on these columns, which value
        // appears is not fixed.
        Cursor cursor = mDB.query("files", new String[]{"training_name", "training_id", "course_id", "training_img"}, "status=?", new String[]{String.valueOf("2")}, "training_name", "training_name > 1", "id_file ASC");

        cursor.moveToFirst();
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            Obj_train train = new Obj_train();
            train.setId(cursor.getInt(cursor.getColumnIndex("training_id")));
            train.setName(cursor.getString(cursor.getColumnIndex("training_name")));
            train.setId_course(cursor.getInt(cursor.getColumnIndex("course_id")));
            train.setImg(cursor.getString(cursor.getColumnIndex("training_img")));
            cursor.moveToNext();
            if (train != null) list.add(train);
        }
        return list;
    }

    /**
     * Lists one Obj_Course per distinct course_name among status-2 files that belong to training
     * id. Only id, name, description and image are copied into each result.
     */
    public List<Obj_Course> SELECT_LISTCourse(int id)
    {
        List<Obj_Course> list = new ArrayList<Obj_Course>();
        // The GROUP BY on course_name means two courses that share a name collapse into one entry.
        Cursor cursor = mDB.query("files", new String[]{"course_name", "course_id", "course_img", "type", "size", "course_description"}, "status=? AND training_id=?", new String[]{String.valueOf("2"), String.valueOf(id)}, "course_name", null, "id_file ASC");

        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            Obj_Course course = new Obj_Course();
            course.setId(cursor.getInt(cursor.getColumnIndex("course_id")));
            course.setName(cursor.getString(cursor.getColumnIndex("course_name")));
            course.setDescription(cursor.getString(cursor.getColumnIndex("course_description")));
            course.setImg(cursor.getString(cursor.getColumnIndex("course_img")));
            cursor.moveToNext();
            if (course != null) list.add(course);
        }
        return list;
    }

    /**
     * Lists the status-2 files of course id, one entry per distinct name. Two files with the same
     * name in one course therefore come back as a single entry.
     */
    public List<Obj_File> SELECT_LISTFile(int id)
    {
        List<Obj_File> list = new ArrayList<Obj_File>();
        Cursor cursor = mDB.query("files", new String[]{"name", "id_file", "token", "time", "course_id", "type", "size", "counter", "file_img", "description", "description_without_tag"}, "status=? AND course_id=?", new String[]{String.valueOf("2"), String.valueOf(id)}, "name", null, "id_file ASC");

        cursor.moveToFirst();
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            Obj_File file = new Obj_File();
            file.setId(cursor.getInt(cursor.getColumnIndex("id_file")));
            file.setName(cursor.getString(cursor.getColumnIndex("name")));
            file.setToken(cursor.getString(cursor.getColumnIndex("token")));
            file.setTime(cursor.getString(cursor.getColumnIndex("time")));
            file.setId_course(cursor.getInt(cursor.getColumnIndex("course_id")));
            file.setCounter(cursor.getInt(cursor.getColumnIndex("counter")));

            file.setType(cursor.getString(cursor.getColumnIndex("type")));
            file.setSize(cursor.getString(cursor.getColumnIndex("size")));

            file.setImg(cursor.getString(cursor.getColumnIndex("file_img")));
            file.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            file.setDescription_without_tag(cursor.getString(cursor.getColumnIndex("description_without_tag")));
            cursor.moveToNext();
            if (file != null) list.add(file);
        }
        return list;
    }

    /**
     * Works like SELECT_LISTFile but also requires an exact type match, for example "voice". The
     * type string is bound as a parameter, not concatenated into the SQL.
     */
    public List<Obj_File> SELECT_LISTFile_Type(int id, String type)
    {
        List<Obj_File> list = new ArrayList<Obj_File>();
        Cursor cursor = mDB.query("files", new String[]{"name", "id_file", "type", "size", "token", "time", "course_id", "counter", "file_img", "description", "description_without_tag"}, "status=? AND type=? AND course_id=?", new String[]{String.valueOf("2"), type, String.valueOf(id)}, "name", null, "id_file ASC");
        cursor.moveToFirst();
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            Obj_File file = new Obj_File();
            file.setId(cursor.getInt(cursor.getColumnIndex("id_file")));
            file.setName(cursor.getString(cursor.getColumnIndex("name")));
            file.setCounter(cursor.getInt(cursor.getColumnIndex("counter")));
            file.setToken(cursor.getString(cursor.getColumnIndex("token")));
            file.setTime(cursor.getString(cursor.getColumnIndex("time")));
            file.setId_course(cursor.getInt(cursor.getColumnIndex("course_id")));

            file.setType(cursor.getString(cursor.getColumnIndex("type")));
            file.setSize(cursor.getString(cursor.getColumnIndex("size")));

            file.setImg(cursor.getString(cursor.getColumnIndex("file_img")));
            file.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            file.setDescription_without_tag(cursor.getString(cursor.getColumnIndex("description_without_tag")));
            cursor.moveToNext();
            if (file != null) list.add(file);
        }
        return list;
    }

    /**
     * Lists files joined to their course row, newest _id first. The INNER JOIN drops any file
     * whose course_id has no matching id_course in the course table.
     */
    public List<Obj_File> SELECT_LISTMEDIA()
    {
        List<Obj_File> list = new ArrayList<Obj_File>();

        // f.* already holds a course_name column and the join adds a second one with the same
        // name. The loop below does not read course_name, so the clash does not affect these
        // results.
        Cursor cursor = mDB.rawQuery("SELECT f.* , c.name as course_name FROM files f INNER JOIN course c on f.course_id = c.id_course order by _id DESC", null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {

            Obj_File file = new Obj_File();
            file.setToken(cursor.getString(cursor.getColumnIndex("token")));
            file.setStatus(cursor.getInt(cursor.getColumnIndex("status")));

            file.setId(cursor.getInt(cursor.getColumnIndex("id_file")));
            file.setImg(cursor.getString(cursor.getColumnIndex("file_img")));

            file.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            file.setDescription_without_tag(cursor.getString(cursor.getColumnIndex("description_without_tag")));

            cursor.moveToNext();


            if (file != null) list.add(file);
        }

        return list;
    }

    /**
     * Copies the asset only when no database file exists yet. An IOException is logged and
     * rethrown as an Error, which escapes catch (Exception) handlers. The method returns this so
     * calls can be chained, as in new DbAdapter(ctx).createDatabase().open().
     */
    public DbAdapter createDatabase() throws SQLException
    {
        try
        {
            mDbHelper.createDataBase();
        }
        catch (IOException mIOException)
        {
            Log.e("database", mIOException.toString() + "  UnableToCreateDatabase");
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }

    /**
     * Removes the database file, and Android's deleteDatabase also removes its journal files. The
     * next createDatabase call then copies the asset again.
     */
    public void deleddteDb()
    {
        mCtx.deleteDatabase(DATABASE_NAME);
    }

    /**
     * Must run after createDatabase. openDataBase opens with CREATE_IF_NECESSARY, so opening first
     * on a new install would create an empty file that checkDataBase then treats as already
     * present, and the asset would never be copied.
     */
    public DbAdapter open() throws SQLException
    {
        try
        {
            mDbHelper.openDataBase();
            // Closes both the directly opened handle and any helper handle, so the only handle
            // left open is the one taken on the next line.
            mDbHelper.close();
            // getReadableDatabase returns the helper's cached database, which is writable unless
            // the disk prevents it, and inserts depend on this. The following getWritableDatabase
            // returns the same cached instance.
            mDB = mDbHelper.getReadableDatabase();
            mDbHelper.getWritableDatabase();
        }
        catch (SQLException mSQLException)
        {
            Log.e("dbOpen", "open >>" + mSQLException.toString());
            throw mSQLException;
        }
        return this;
    }

    /**
     * Closes the helper's database and the direct handle. mDB then refers to a closed database
     * until open is called again.
     */
    public void close()
    {
        mDbHelper.close();
    }

    /**
     * Returns the status-2 voice file with the lowest sort in the given course, or an empty
     * Obj_File when the course has none.
     */
    public Obj_File Select_Item_Play_File(int courseId)
    {

        Cursor cursor = mDB.query("files", null, "status=? AND type='voice' AND course_id = ?", new String[]{String.valueOf(2), String.valueOf(courseId)}, null, null, "course_id ASC, sort ASC LIMIT 1");
        cursor.moveToFirst();

        Obj_File file = new Obj_File();

        while (!cursor.isAfterLast())
        {
            file.setId(cursor.getInt(cursor.getColumnIndex("id_file")));
            file.setName(cursor.getString(cursor.getColumnIndex("name")));
            file.setType(cursor.getString(cursor.getColumnIndex("type")));
            file.setTime(cursor.getString(cursor.getColumnIndex("time")));
            file.setLink(cursor.getString(cursor.getColumnIndex("link")));
            file.setIs_free(cursor.getInt(cursor.getColumnIndex("is_free")));
            file.setSort(cursor.getInt(cursor.getColumnIndex("sort")));
            file.setSize(cursor.getString(cursor.getColumnIndex("size")));
            file.setToken(cursor.getString(cursor.getColumnIndex("token")));
            file.setId_course(cursor.getInt(cursor.getColumnIndex("course_id")));
            file.setId_train(cursor.getInt(cursor.getColumnIndex("training_id")));
            file.setName_course(cursor.getString(cursor.getColumnIndex("course_name")));
            file.setName_train(cursor.getString(cursor.getColumnIndex("training_name")));
            file.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            file.setImg(cursor.getString(cursor.getColumnIndex("file_img")));
            file.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            file.setDescription_without_tag(cursor.getString(cursor.getColumnIndex("description_without_tag")));

            cursor.moveToNext();

            if (file != null)
                break;
        }

        return file;
    }

    /**
     * Despite the name, the orderBy is "sort DESC" with LIMIT 1, so this returns the voice file
     * with the highest sort in the course. When there is none it returns an empty Obj_File.
     */
    public Obj_File Select_Item_Play_File_ASC(int course_id)
    {
        Cursor cursor = mDB.query("files", null, "status=? AND course_id=? AND type='voice'", new String[]{String.valueOf(2), String.valueOf(course_id)}, null, null, "course_id ASC, sort DESC LIMIT 1");
        cursor.moveToFirst();
        Obj_File file = new Obj_File();
        while (!cursor.isAfterLast())
        {

            file.setId(cursor.getInt(cursor.getColumnIndex("id_file")));
            file.setName(cursor.getString(cursor.getColumnIndex("name")));
            file.setType(cursor.getString(cursor.getColumnIndex("type")));
            file.setTime(cursor.getString(cursor.getColumnIndex("time")));
            file.setLink(cursor.getString(cursor.getColumnIndex("link")));
            file.setIs_free(cursor.getInt(cursor.getColumnIndex("is_free")));
            file.setSort(cursor.getInt(cursor.getColumnIndex("sort")));
            file.setSize(cursor.getString(cursor.getColumnIndex("size")));
            file.setToken(cursor.getString(cursor.getColumnIndex("token")));
            file.setId_course(cursor.getInt(cursor.getColumnIndex("course_id")));
            file.setId_train(cursor.getInt(cursor.getColumnIndex("training_id")));
            file.setName_course(cursor.getString(cursor.getColumnIndex("course_name")));
            file.setName_train(cursor.getString(cursor.getColumnIndex("training_name")));
            file.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            file.setImg(cursor.getString(cursor.getColumnIndex("file_img")));
            file.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            file.setDescription_without_tag(cursor.getString(cursor.getColumnIndex("description_without_tag")));

            cursor.moveToNext();

            if (file != null)
                break;
        }
        return file;
    }

    /**
     * Returns every status-2 voice file of the course in ascending sort order. Unlike the other
     * full readers, it also fills course_img.
     */
    public List<Obj_File> Select_Player_List(String type, int idCourse)
    {
        // idCourse is an int, so concatenating it can only add digits and a minus sign to the SQL.
        String selectQuery = "SELECT * FROM files WHERE files.status = 2 AND files.type = 'voice' AND files.course_id = " + idCourse + " order by course_id ASC, sort ASC";
        Cursor cursor = mDB.rawQuery(selectQuery, null);

        List<Obj_File> list = new ArrayList<Obj_File>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            Obj_File file = new Obj_File();
            file.setId(cursor.getInt(cursor.getColumnIndex("id_file")));
            file.setName(cursor.getString(cursor.getColumnIndex("name")));
            file.setType(cursor.getString(cursor.getColumnIndex("type")));
            file.setTime(cursor.getString(cursor.getColumnIndex("time")));
            file.setLink(cursor.getString(cursor.getColumnIndex("link")));
            file.setIs_free(cursor.getInt(cursor.getColumnIndex("is_free")));
            file.setSort(cursor.getInt(cursor.getColumnIndex("sort")));
            file.setSize(cursor.getString(cursor.getColumnIndex("size")));
            file.setToken(cursor.getString(cursor.getColumnIndex("token")));
            file.setId_course(cursor.getInt(cursor.getColumnIndex("course_id")));
            file.setId_train(cursor.getInt(cursor.getColumnIndex("training_id")));
            file.setName_course(cursor.getString(cursor.getColumnIndex("course_name")));
            file.setName_train(cursor.getString(cursor.getColumnIndex("training_name")));
            file.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            file.setCourse_img(cursor.getString(cursor.getColumnIndex("course_img")));
            file.setImg(cursor.getString(cursor.getColumnIndex("file_img")));
            file.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            file.setDescription_without_tag(cursor.getString(cursor.getColumnIndex("description_without_tag")));
            cursor.moveToNext();
            if (file != null) list.add(file);
        }
        return list;
    }

    /**
     * Looks up a file by id_file and returns its course_id. It returns 0 when no row matches, so a
     * real course_id of 0 cannot be told apart from a missing file.
     */
    public int Select_Id_Course(int id)
    {
        Cursor cursor = mDB.query("files", null, "id_file=?", new String[]{String.valueOf(id)}, null, null, null);
        int i;
        cursor.moveToFirst();
        if (!cursor.isAfterLast())
        {

            i = cursor.getInt(cursor.getColumnIndex("course_id"));

            cursor.moveToNext();
        }
        else
        {
            i = 0;
        }

        return i;
    }

    /**
     * Matches on the token column and returns the row's _id, not id_file. It returns 0 when no
     * row matches.
     */
    public int getIdFileMediaByToken(String token)
    {
        Cursor cursor = mDB.query("files", null, "token=?", new String[]{token}, null, null, null);
        cursor.moveToFirst();
        if (cursor.getCount() > 0)
        {
            while (!cursor.isAfterLast())
            {
                // The return inside the loop means the loop body runs at most once, yielding _id
                // of the first matching row.
                return cursor.getInt(cursor.getColumnIndex("_id"));
            }
        }
        else
        {
            cursor.close();
            return 0;
        }
        return 0;
    }

    /**
     * Returns the id_file of the status-2 voice file in the course whose sort comes right after
     * the given one. For example, with sorts 1, 3 and 4, sort 3 gives the file at 4, and sort 4
     * gives 0 because nothing follows.
     */
    public int Player_NextFile(int id, int sort, int course_id)
    {
        // "sort > ?" is strict, so another file with the same sort value as the current one is
        // skipped rather than returned.
        String selectQuery = "select id_file from files where sort > ? and status=2 and type='voice' and course_id = ? order by sort asc limit 1";
        Cursor cursor = mDB.rawQuery(selectQuery, new String[]{String.valueOf(sort), String.valueOf(course_id)});

        cursor.moveToFirst();
        int i = 0;
        while (!cursor.isAfterLast())
        {

            i = cursor.getInt(cursor.getColumnIndex("id_file"));
            cursor.moveToNext();

            return i;
        }
        return i;
    }

    /**
     * Mirror of Player_NextFile. With sorts 1, 3 and 4, sort 3 gives the id_file of the file at 1,
     * and sort 1 gives 0.
     */
    public int Player_BeforeFile(int id, int sort, int course_id)
    {
        String selectQuery = "select id_file from files where sort < ? and status=2 and type='voice' and course_id = ? order by sort desc limit 1";
        Cursor cursor = mDB.rawQuery(selectQuery, new String[]{String.valueOf(sort), String.valueOf(course_id)});

        cursor.moveToFirst();
        int i = 0;
        while (!cursor.isAfterLast())
        {

            i = cursor.getInt(cursor.getColumnIndex("id_file"));
            cursor.moveToNext();

            return i;

        }
        return i;
    }

    /**
     * Creates no schema of its own. The tables come from the copied asset, which is why onCreate
     * and onUpgrade are empty.
     */
    private static class HandlerCRUD extends SQLiteOpenHelper
    {
        Context context;
        /**
         * A handle opened directly by path in openDataBase, separate from the database the
         * SQLiteOpenHelper manages. close() releases both.
         */
        private SQLiteDatabase DB;

        public HandlerCRUD(Context context)
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);

            this.context = context;
            // dataDir plus "/databases/" is the folder SQLiteOpenHelper uses for DATABASE_NAME, so
            // the copied file is the one getReadableDatabase later opens.
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        }

        /**
         * Checks only whether the file exists, not its contents, so even a zero-length file counts
         * as present and blocks a new copy.
         */
        private boolean checkDataBase()
        {
            File dbFile = new File(DB_PATH + DATABASE_NAME);
            return dbFile.exists();
        }

        /**
         * Copies your database from your local assets-folder to the just created empty database in the
         * system folder, from where it can be accessed and handled.
         * This is done by transferring bytestream.
         */
        private void copyDataBase() throws IOException
        {
            Log.i("Database",
                    "New database is being copied to device!");
            // Bytes move through a 1 KB buffer. A 5000-byte asset, for example, takes four full
            // reads and one read of 904 bytes.
            byte[] buffer = new byte[1024];
            OutputStream myOutput = null;
            int length;
            // Open your local db as the input stream
            InputStream myInput = null;
            try
            {
                // The asset is looked up under exactly DATABASE_NAME, with no extension, at the
                // root of the assets folder.
                myInput = context.getAssets().open(DATABASE_NAME);
                // transfer bytes from the inputfile to the outputfile
                myOutput = new FileOutputStream(DB_PATH + DATABASE_NAME);
                // read returns -1 at the end of the stream, which ends the loop. Only the bytes
                // actually read on each pass are written.
                while ((length = myInput.read(buffer)) > 0)
                {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.close();
                myOutput.flush();
                myInput.close();

                Log.i("Database",
                        "New database has been copied to device!");
            }
            catch (IOException e)
            {

                e.printStackTrace();
                // A partial copy is removed, so the next start copies the asset again.
                new File(DB_PATH + DATABASE_NAME).delete();
                throw e;
            }

        }

        /**
         * Closes the handle from openDataBase first, then lets SQLiteOpenHelper close its own
         * cached database.
         */
        @Override
        public synchronized void close()
        {
            if (DB != null)
                DB.close();
            super.close();
        }

        /**
         * Does nothing when the database file already exists, so assets updated later never
         * replace an existing copy unless the file is deleted first, for example with deleddteDb.
         */
        public void createDataBase() throws IOException
        {
            boolean dbExist = checkDataBase();
            if (!dbExist)
            {
                // Opening through the helper creates the databases folder and an empty database
                // file, so FileOutputStream has a folder to write into.
                this.getReadableDatabase();
                // Releases the empty database before its file is overwritten by the copy.
                close();
                copyDataBase();
                Log.e("database", "createDatabase database created");
            }
        }

        /**
         * Runs when the helper opens a database whose user_version is 0, such as the empty file
         * made in createDataBase. Leaving it empty keeps that file without tables until the copy
         * overwrites it.
         */
        @Override
        public void onCreate(SQLiteDatabase db)
        {

        }

        /**
         * If the copied file's user_version is lower than DATABASE_VERSION, the helper calls this
         * on open and then records the new version. Since the body is empty, the copied tables are
         * left unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                              int newVersion)
        {

        }

        /**
         * Opens the file at DB_PATH + DATABASE_NAME directly. CREATE_IF_NECESSARY makes an empty
         * file when none exists, and the return value is true whenever a handle was obtained.
         */
        public boolean openDataBase()
        {
            DB = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null,
                    SQLiteDatabase.CREATE_IF_NECESSARY);
            return DB != null;
        }
    }


}
