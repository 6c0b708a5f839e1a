/*
 * Keeps a local SQLite store, version 2, with a news table and a watchlist table, reached through
 * one lazily built shared instance. Building that instance also prunes news: rows dated two or
 * more days back are deleted first, then the whole table is emptied if more than 100 rows remain.
 * Every static helper fetches the shared instance and returns quietly on a null context.
 * getWatchlist reads rows back by column position, so its indexes must follow the column order set
 * in onCreate.
 */
package app.data.firestore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import dorravex.news.FeedConfig;
import app.ipo.stocks.list.StockInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class IpoDatabase extends SQLiteOpenHelper {

    /**
     * Shared helper, assigned by getInstance under the class lock.
     */
    public static IpoDatabase instance;

    public IpoDatabase(Context applicationContext) {
        // Raising the version from 2 makes SQLite run onUpgrade, which drops both tables along
        // with their data.
        super(applicationContext, "Ipo_Tracker", null, 2);

        try {
            // delete news older than 2 days
            final int days = -2;
            final Calendar calendar = Calendar.getInstance();
            // The cutoff is today minus two days, written as yyyy-MM-dd. Text in that form sorts
            // the same way as the dates, so the <= comparison also removes a row dated exactly on
            // the cutoff.
            calendar.add(Calendar.DAY_OF_YEAR, days);
            final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            final String date = format.format(calendar.getTime());

            // Failures while opening or deleting are swallowed, so a pruning problem does not stop
            // construction. The count query below sits outside the try.
            SQLiteDatabase database = getWritableDatabase();
            database.delete("news", "news_date<=?", new String[] { date });
        }
        catch (Exception ignored) { }

        // clear the news table if it holds more than 100 entries
        Cursor rows = getReadableDatabase().rawQuery("SELECT  * FROM news", null);
        final int count = rows.getCount();
        rows.close();

        // With 101 rows the table is wiped entirely rather than trimmed to 100. With exactly 100
        // rows nothing is deleted.
        if (count > 100) {
            getWritableDatabase().delete("news", null,null);
        }
    }

    public static void insertNews(Context context, FeedConfig news) {
        if (context == null) {
            return;
        }

        // getInstance may build the helper here, which runs the pruning in the constructor on the
        // calling thread.
        SQLiteOpenHelper database = getInstance(context);
        if (database == null) {
            return;
        }

        final SQLiteDatabase db = database.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("news_url", news.name);
        values.put("news_thumbnail", news.domain);
        values.put("news_date", news.url);

        // news_url is the primary key. Inserting a value that is already stored makes insert
        // return -1 instead of adding a second row.
        db.insert("news", null, values);
    }

    /**
     * Returns a new list holding every watchlist row, which is empty when the table is empty. It
     * returns null when the context or helper is null or when reading throws.
     */
    public static List<StockInfo> getWatchlist(Context context) {
        if (context == null) {
            return null;
        }

        final SQLiteOpenHelper database = getInstance(context);
        if (database == null) {
            return null;
        }

        try {
            // the list of watched deals
            ArrayList<StockInfo> news = new ArrayList<StockInfo>();

            // read the watchlist from the SQLite database
            SQLiteDatabase table = database.getReadableDatabase();
            Cursor rows = table.rawQuery("SELECT  * FROM watchlist", null);
            if (rows != null && rows.moveToFirst()) {
                do {
                    // marshal deal data
                    StockInfo stock = new StockInfo();
                    // Columns are read by index in onCreate's order, from 0 for dealId through 9
                    // for quietPeriodExpiration.
                    stock.dealId = rows.getString(0);
                    stock.name = rows.getString(1);
                    stock.status = rows.getString(2);
                    stock.logoImageUrl = rows.getString(3);
                    stock.date = rows.getString(4);
                    stock.price = rows.getString(5);
                    stock.currentPrice = rows.getString(6);
                    stock.changePercentRaw = rows.getString(7);

                    // lockup and quiet period expiration
                    stock.lockupExpiration = rows.getString(8);
                    stock.quietPeriodExpiration = rows.getString(9);

                    news.add(stock);
                } while (rows.moveToNext());
            }
            if (rows != null) {
                rows.close();
            }

            return news;
        }
        catch (Exception exception) { }

        return null;
    }

    public static void insertWatchlistItem(Context context, StockInfo stock) {
        if (context == null) {
            return;
        }

        SQLiteOpenHelper database = getInstance(context);
        if (database == null) {
            return;
        }

        final SQLiteDatabase db = database.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Keys are the watchlist column names. dealId is the primary key, so a second insert with
        // the same value is rejected by SQLite and the existing row is kept.
        values.put("dealId", stock.getListingDate());
        values.put("name", stock.name);
        values.put("status", stock.status);
        values.put("logo", stock.logoImageUrl);
        values.put("date", stock.getDate());
        values.put("price", stock.getPrice());
        values.put("lastPrice", stock.getCurrentPrice());
        values.put("lastVariation", stock.changePercentRaw);
        values.put("lockupExpiration", stock.getMarketCap());
        values.put("quietPeriodExpiration", stock.getVolume());

        db.insert("watchlist", null, values);

    }

    /**
     * Synchronized so two threads cannot each build their own helper. The context from the first
     * call is the one the shared helper keeps for as long as the process lives.
     */
    public static synchronized IpoDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new IpoDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        final String createTable = "CREATE TABLE news(" +
                "news_url TEXT PRIMARY KEY," +
                "news_thumbnail TEXT," +
                "news_date TEXT)";

        final String watchlistTable = "CREATE TABLE watchlist(" +
                "dealId TEXT PRIMARY KEY," +
                "name TEXT," +
                "status TEXT," +
                "logo TEXT," +
                "date TEXT," +
                "price TEXT," +
                "lastPrice TEXT," +
                "lastVariation TEXT," +
                "lockupExpiration TEXT," +
                "quietPeriodExpiration TEXT)";

        database.execSQL(createTable);
        database.execSQL(watchlistTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Both tables are dropped before onCreate recreates them, so an upgrade discards all saved
        // news and the whole watchlist.
        String dropTable = "DROP TABLE IF EXISTS news";
        database.execSQL(dropTable);

        dropTable = "DROP TABLE IF EXISTS watchlist";
        database.execSQL(dropTable);

        onCreate(database);
    }

}
