// Stands in for the TV's own provider (authority android.media.tv, android.media.tv.TvContract):
// keeps channels, preview programmes and channel logos as the app writes them, in an in-memory
// SQLite database and the provider's files folder, and answers queries, updates and deletes.
package stubs.tv;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.tv.TvContract;
import android.media.tv.TvContract.Channels;
import android.media.tv.TvContract.PreviewPrograms;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.BaseColumns;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TvProviderStandIn extends ContentProvider {
    private static final int CHANNELS = 1, CHANNEL = 2, LOGO = 3, PROGRAMS = 4, PROGRAM = 5;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        MATCHER.addURI(TvContract.AUTHORITY, "channel", CHANNELS);
        MATCHER.addURI(TvContract.AUTHORITY, "channel/#", CHANNEL);
        MATCHER.addURI(TvContract.AUTHORITY, "channel/#/logo", LOGO);
        MATCHER.addURI(TvContract.AUTHORITY, "preview_program", PROGRAMS);
        MATCHER.addURI(TvContract.AUTHORITY, "preview_program/#", PROGRAM);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The database lives only in memory, so every channel and programme is lost when the
        // process ends, unlike the TV's provider, which keeps them on disk.
        db = SQLiteDatabase.create(null);
        // Only the columns made here exist, so a projection, selection or values naming any other
        // TvContract column fail with an SQLite error, while the TV's provider has them all.
        db.execSQL("CREATE TABLE channel (" + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Channels.COLUMN_TYPE + " TEXT, " + Channels.COLUMN_DISPLAY_NAME + " TEXT, "
                + Channels.COLUMN_APP_LINK_INTENT_URI + " TEXT, "
                + Channels.COLUMN_BROWSABLE + " INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE preview_program (" + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + PreviewPrograms.COLUMN_CHANNEL_ID + " INTEGER NOT NULL, " + PreviewPrograms.COLUMN_TYPE + " INTEGER, "
                + PreviewPrograms.COLUMN_TITLE + " TEXT, " + PreviewPrograms.COLUMN_SHORT_DESCRIPTION + " TEXT, "
                + PreviewPrograms.COLUMN_POSTER_ART_URI + " TEXT, "
                + PreviewPrograms.COLUMN_POSTER_ART_ASPECT_RATIO + " INTEGER, "
                + PreviewPrograms.COLUMN_INTENT_URI + " TEXT)");
        return true;
    }

    @Override
    public void shutdown() {
        db.close();
    }

    /** The table a Uri names, and its selection narrowed to the row or channel the Uri names. */
    private static final class Target {
        final String table;
        final String selection;
        final String[] args;

        Target(Uri uri, String selection, String[] selectionArgs) {
            int match = MATCHER.match(uri);
            if (match < 0 || match == LOGO) throw new IllegalArgumentException("Unknown Uri " + uri);
            table = match <= CHANNEL ? "channel" : "preview_program";
            List<String> all = new ArrayList<>();
            if (selectionArgs != null) all.addAll(Arrays.asList(selectionArgs));
            String where = selection;
            String narrow = null;
            if (match == CHANNEL || match == PROGRAM) {
                narrow = BaseColumns._ID + "=?";
                all.add(uri.getLastPathSegment());
            } else if (match == PROGRAMS && uri.getQueryParameter("channel") != null) {
                narrow = PreviewPrograms.COLUMN_CHANNEL_ID + "=?";
                all.add(uri.getQueryParameter("channel"));
            }
            if (narrow != null) where = where == null || where.isEmpty() ? narrow : "(" + where + ") AND " + narrow;
            this.selection = where;
            this.args = all.toArray(new String[0]);
        }
    }

    /**
     * Any caller can read, change or delete every row here, while the TV's provider keeps an app
     * to its own channels and programmes.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Target t = new Target(uri, selection, selectionArgs);
        return db.query(t.table, projection, t.selection, t.args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        if (match != CHANNELS && match != PROGRAMS) throw new IllegalArgumentException("Cannot insert into " + uri);
        if (match == PROGRAMS && (values == null || !values.containsKey(PreviewPrograms.COLUMN_CHANNEL_ID))) {
            throw new IllegalArgumentException("A preview programme needs " + PreviewPrograms.COLUMN_CHANNEL_ID);
        }
        long id = db.insertOrThrow(match == CHANNELS ? "channel" : "preview_program", null, values);
        return ContentUris.withAppendedId(match == CHANNELS ? Channels.CONTENT_URI : PreviewPrograms.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Target t = new Target(uri, selection, selectionArgs);
        return db.update(t.table, values, t.selection, t.args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Target t = new Target(uri, selection, selectionArgs);
        if (t.table.equals("channel")) {
            // A deleted channel takes its programmes and logo with it.
            try (Cursor c = db.query("channel", new String[] {BaseColumns._ID}, t.selection, t.args, null, null, null)) {
                while (c.moveToNext()) {
                    db.delete("preview_program", PreviewPrograms.COLUMN_CHANNEL_ID + "=?", new String[] {c.getString(0)});
                    logoFile(c.getLong(0)).delete();
                }
            }
        }
        return db.delete(t.table, t.selection, t.args);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != LOGO) throw new FileNotFoundException("No file at " + uri);
        long channelId = Long.parseLong(uri.getPathSegments().get(1));
        try (Cursor c = query(TvContract.buildChannelUri(channelId), null, null, null, null)) {
            if (!c.moveToFirst()) throw new FileNotFoundException("No channel " + channelId);
        }
        File file = logoFile(channelId);
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    private File logoFile(long channelId) {
        return new File(new File(getContext().getFilesDir(), "tv_channel_logos"), channelId + ".png");
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case CHANNELS: return Channels.CONTENT_TYPE;
            case CHANNEL: return Channels.CONTENT_ITEM_TYPE;
            case LOGO: return "image/png";
            case PROGRAMS: return PreviewPrograms.CONTENT_TYPE;
            case PROGRAM: return PreviewPrograms.CONTENT_ITEM_TYPE;
            default: return null;
        }
    }
}
