package co.weldania.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "VIDEO_HISTORY_INFO".
 */
public class VideoHistoryInfoDao extends AbstractDao<VideoHistoryInfo, Long> {

    public static final String TABLENAME = "VIDEO_HISTORY_INFO";

    /**
     * Properties of entity VideoHistoryInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EntityID = new Property(1, String.class, "entityID", false, "ENTITY_ID");
        public final static Property JId = new Property(2, String.class, "jId", false, "J_ID");
        public final static Property UserId = new Property(3, long.class, "userId", false, "USER_ID");
        public final static Property VideoType = new Property(4, int.class, "videoType", false, "VIDEO_TYPE");
        public final static Property VideoStartTime = new Property(5, long.class, "videoStartTime", false, "VIDEO_START_TIME");
        public final static Property VideoEndTime = new Property(6, long.class, "videoEndTime", false, "VIDEO_END_TIME");
        public final static Property Source = new Property(7, String.class, "source", false, "SOURCE");
    }


    public VideoHistoryInfoDao(DaoConfig config) {
        super(config);
    }

    public VideoHistoryInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_HISTORY_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ENTITY_ID\" TEXT," + // 1: entityID
                "\"J_ID\" TEXT," + // 2: jId
                "\"USER_ID\" INTEGER NOT NULL ," + // 3: userId
                "\"VIDEO_TYPE\" INTEGER NOT NULL ," + // 4: videoType
                "\"VIDEO_START_TIME\" INTEGER NOT NULL ," + // 5: videoStartTime
                "\"VIDEO_END_TIME\" INTEGER NOT NULL ," + // 6: videoEndTime
                "\"SOURCE\" TEXT);"); // 7: source
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_HISTORY_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoHistoryInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String entityID = entity.getEntityID();
        if (entityID != null) {
            stmt.bindString(2, entityID);
        }

        String jId = entity.getJId();
        if (jId != null) {
            stmt.bindString(3, jId);
        }
        stmt.bindLong(4, entity.getUserId());
        stmt.bindLong(5, entity.getVideoType());
        stmt.bindLong(6, entity.getVideoStartTime());
        stmt.bindLong(7, entity.getVideoEndTime());

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(8, source);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoHistoryInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String entityID = entity.getEntityID();
        if (entityID != null) {
            stmt.bindString(2, entityID);
        }

        String jId = entity.getJId();
        if (jId != null) {
            stmt.bindString(3, jId);
        }
        stmt.bindLong(4, entity.getUserId());
        stmt.bindLong(5, entity.getVideoType());
        stmt.bindLong(6, entity.getVideoStartTime());
        stmt.bindLong(7, entity.getVideoEndTime());

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(8, source);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoHistoryInfo readEntity(Cursor cursor, int offset) {
        VideoHistoryInfo entity = new VideoHistoryInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entityID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // jId
            cursor.getLong(offset + 3), // userId
            cursor.getInt(offset + 4), // videoType
            cursor.getLong(offset + 5), // videoStartTime
            cursor.getLong(offset + 6), // videoEndTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // source
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoHistoryInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEntityID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.getLong(offset + 3));
        entity.setVideoType(cursor.getInt(offset + 4));
        entity.setVideoStartTime(cursor.getLong(offset + 5));
        entity.setVideoEndTime(cursor.getLong(offset + 6));
        entity.setSource(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(VideoHistoryInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoHistoryInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoHistoryInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
