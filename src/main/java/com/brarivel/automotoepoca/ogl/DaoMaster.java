/*
 * Builds and tears down the SQLite schema for every entity DAO at schema version 6, and hands out
 * sessions over it. createAllTables and dropAllTables call each DAO's static createTable or
 * dropTable in a fixed order, and the open helpers call them from the SQLiteOpenHelper lifecycle.
 * The constructor registers each DAO class, so newSession can pass the resulting config map to
 * every DaoSession it creates. The three lists name the same forty DAOs in the same order, so a
 * new entity has to be added to all three to be created, dropped and reachable from a session.
 */
package com.brarivel.automotoepoca.ogl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 6): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Both SQLiteOpenHelper and AbstractDaoMaster receive this value, so raising it makes Android
     * call onUpgrade on a database stored at a lower version; for example, a device at 5 gets
     * onUpgrade(db, 5, 6).
     */
    public static final int SCHEMA_VERSION = 6;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, tables that already exist are left as they are. With false, the
        // plain create statement fails on any table that already exists.
        RequestsCacheDao.createTable(db, ifNotExists);
        AnswerRecordDao.createTable(db, ifNotExists);
        QuestionnairePartDao.createTable(db, ifNotExists);
        GamePartDao.createTable(db, ifNotExists);
        ConfigurazioneTwitterDao.createTable(db, ifNotExists);
        InfoPageDao.createTable(db, ifNotExists);
        QuestionnaireDao.createTable(db, ifNotExists);
        PolicyTextDao.createTable(db, ifNotExists);
        BannerDao.createTable(db, ifNotExists);
        POIDao.createTable(db, ifNotExists);
        UserReportDao.createTable(db, ifNotExists);
        TaxonomyDao.createTable(db, ifNotExists);
        EnumerationFieldDao.createTable(db, ifNotExists);
        MediaPartDao.createTable(db, ifNotExists);
        BlogPostDao.createTable(db, ifNotExists);
        TermPartDao.createTable(db, ifNotExists);
        MapPartDao.createTable(db, ifNotExists);
        ActivityPartDao.createTable(db, ifNotExists);
        ParcheggioDao.createTable(db, ifNotExists);
        GameDao.createTable(db, ifNotExists);
        QuestionRecordDao.createTable(db, ifNotExists);
        ImmagineDao.createTable(db, ifNotExists);
        QuestionnairePartQuestionRecordQuestionsToDisplayDao.createTable(db, ifNotExists);
        QuestionnairePartQuestionRecordQuestionsDao.createTable(db, ifNotExists);
        InfoPageMediaPartGalleryMediaPartsDao.createTable(db, ifNotExists);
        BannerMediaPartSmartphoneMediaPartsDao.createTable(db, ifNotExists);
        BannerMediaPartTabletMediaPartsDao.createTable(db, ifNotExists);
        POIMediaPartGalleryMediaPartsDao.createTable(db, ifNotExists);
        POITermPartCategoriaPOITermsDao.createTable(db, ifNotExists);
        UserReportMediaPartGalleryMediaPartsDao.createTable(db, ifNotExists);
        UserReportTermPartCategoriaTermsDao.createTable(db, ifNotExists);
        TaxonomyTermPartTaxonomyPartTermsDao.createTable(db, ifNotExists);
        BlogPostMediaPartGalleryMediaPartsDao.createTable(db, ifNotExists);
        TermPartMediaPartIconaMediaPartsDao.createTable(db, ifNotExists);
        MapPartMediaPartMapSourceFileMediaPartsDao.createTable(db, ifNotExists);
        GameMediaPartGalleryMediaPartsDao.createTable(db, ifNotExists);
        GameQuestionnaireQuestionariContentItemsDao.createTable(db, ifNotExists);
        QuestionRecordAnswerRecordAnswersDao.createTable(db, ifNotExists);
        ImmagineTermPartTipoImmagineTermsDao.createTable(db, ifNotExists);
        ImmagineMediaPartGalleryMediaPartsDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, tables absent from an older schema are skipped instead of failing
        // the drop partway through the list.
        RequestsCacheDao.dropTable(db, ifExists);
        AnswerRecordDao.dropTable(db, ifExists);
        QuestionnairePartDao.dropTable(db, ifExists);
        GamePartDao.dropTable(db, ifExists);
        ConfigurazioneTwitterDao.dropTable(db, ifExists);
        InfoPageDao.dropTable(db, ifExists);
        QuestionnaireDao.dropTable(db, ifExists);
        PolicyTextDao.dropTable(db, ifExists);
        BannerDao.dropTable(db, ifExists);
        POIDao.dropTable(db, ifExists);
        UserReportDao.dropTable(db, ifExists);
        TaxonomyDao.dropTable(db, ifExists);
        EnumerationFieldDao.dropTable(db, ifExists);
        MediaPartDao.dropTable(db, ifExists);
        BlogPostDao.dropTable(db, ifExists);
        TermPartDao.dropTable(db, ifExists);
        MapPartDao.dropTable(db, ifExists);
        ActivityPartDao.dropTable(db, ifExists);
        ParcheggioDao.dropTable(db, ifExists);
        GameDao.dropTable(db, ifExists);
        QuestionRecordDao.dropTable(db, ifExists);
        ImmagineDao.dropTable(db, ifExists);
        QuestionnairePartQuestionRecordQuestionsToDisplayDao.dropTable(db, ifExists);
        QuestionnairePartQuestionRecordQuestionsDao.dropTable(db, ifExists);
        InfoPageMediaPartGalleryMediaPartsDao.dropTable(db, ifExists);
        BannerMediaPartSmartphoneMediaPartsDao.dropTable(db, ifExists);
        BannerMediaPartTabletMediaPartsDao.dropTable(db, ifExists);
        POIMediaPartGalleryMediaPartsDao.dropTable(db, ifExists);
        POITermPartCategoriaPOITermsDao.dropTable(db, ifExists);
        UserReportMediaPartGalleryMediaPartsDao.dropTable(db, ifExists);
        UserReportTermPartCategoriaTermsDao.dropTable(db, ifExists);
        TaxonomyTermPartTaxonomyPartTermsDao.dropTable(db, ifExists);
        BlogPostMediaPartGalleryMediaPartsDao.dropTable(db, ifExists);
        TermPartMediaPartIconaMediaPartsDao.dropTable(db, ifExists);
        MapPartMediaPartMapSourceFileMediaPartsDao.dropTable(db, ifExists);
        GameMediaPartGalleryMediaPartsDao.dropTable(db, ifExists);
        GameQuestionnaireQuestionariContentItemsDao.dropTable(db, ifExists);
        QuestionRecordAnswerRecordAnswersDao.dropTable(db, ifExists);
        ImmagineTermPartTipoImmagineTermsDao.dropTable(db, ifExists);
        ImmagineMediaPartGalleryMediaPartsDao.dropTable(db, ifExists);
    }
    
    /**
     * SQLiteOpenHelper leaves onUpgrade abstract and this class only adds onCreate, so every
     * concrete helper has to supply its own upgrade strategy.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            // Android compares this version with the one stored in the database file when the
            // database is first opened, and picks onCreate or onUpgrade from that comparison.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Android calls onCreate only for a database that has no stored version yet, so no
            // table can exist and strict creation with false is enough.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Any version change, whatever oldVersion and newVersion are, wipes every stored row,
         * because the schema is rebuilt empty instead of being migrated.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping must come before onCreate, which creates with ifNotExists false and would
            // fail on a table that survived the drop.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Every registerDaoClass call adds a DaoConfig for that class to daoConfigMap. A DAO left out
     * of this list is absent from the map that both newSession overloads hand to DaoSession.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(RequestsCacheDao.class);
        registerDaoClass(AnswerRecordDao.class);
        registerDaoClass(QuestionnairePartDao.class);
        registerDaoClass(GamePartDao.class);
        registerDaoClass(ConfigurazioneTwitterDao.class);
        registerDaoClass(InfoPageDao.class);
        registerDaoClass(QuestionnaireDao.class);
        registerDaoClass(PolicyTextDao.class);
        registerDaoClass(BannerDao.class);
        registerDaoClass(POIDao.class);
        registerDaoClass(UserReportDao.class);
        registerDaoClass(TaxonomyDao.class);
        registerDaoClass(EnumerationFieldDao.class);
        registerDaoClass(MediaPartDao.class);
        registerDaoClass(BlogPostDao.class);
        registerDaoClass(TermPartDao.class);
        registerDaoClass(MapPartDao.class);
        registerDaoClass(ActivityPartDao.class);
        registerDaoClass(ParcheggioDao.class);
        registerDaoClass(GameDao.class);
        registerDaoClass(QuestionRecordDao.class);
        registerDaoClass(ImmagineDao.class);
        registerDaoClass(QuestionnairePartQuestionRecordQuestionsToDisplayDao.class);
        registerDaoClass(QuestionnairePartQuestionRecordQuestionsDao.class);
        registerDaoClass(InfoPageMediaPartGalleryMediaPartsDao.class);
        registerDaoClass(BannerMediaPartSmartphoneMediaPartsDao.class);
        registerDaoClass(BannerMediaPartTabletMediaPartsDao.class);
        registerDaoClass(POIMediaPartGalleryMediaPartsDao.class);
        registerDaoClass(POITermPartCategoriaPOITermsDao.class);
        registerDaoClass(UserReportMediaPartGalleryMediaPartsDao.class);
        registerDaoClass(UserReportTermPartCategoriaTermsDao.class);
        registerDaoClass(TaxonomyTermPartTaxonomyPartTermsDao.class);
        registerDaoClass(BlogPostMediaPartGalleryMediaPartsDao.class);
        registerDaoClass(TermPartMediaPartIconaMediaPartsDao.class);
        registerDaoClass(MapPartMediaPartMapSourceFileMediaPartsDao.class);
        registerDaoClass(GameMediaPartGalleryMediaPartsDao.class);
        registerDaoClass(GameQuestionnaireQuestionariContentItemsDao.class);
        registerDaoClass(QuestionRecordAnswerRecordAnswersDao.class);
        registerDaoClass(ImmagineTermPartTipoImmagineTermsDao.class);
        registerDaoClass(ImmagineMediaPartGalleryMediaPartsDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Each call builds a new DaoSession over the same database and config map. The default
        // IdentityScopeType.Session gives that session greenDAO's per-session entity cache.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // The caller picks the identity scope, for example IdentityScopeType.None to turn the
        // entity cache off for this session.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
