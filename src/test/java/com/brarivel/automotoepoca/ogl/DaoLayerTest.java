/*
 * Verifies the greenDAO schema on a fresh in-memory SQLite database for each test. The first test
 * walks every DAO in the session, checks that its table exists, fills every property of a new
 * entity with a distinct value by reflection, and compares the values after a reload. The other
 * tests build join rows with explicit sort orders, for POI galleries, map KML files, taxonomy
 * terms and game questionnaires. They check that the entity's accessors return the linked records
 * in ascending sort order. reload() clears the session first so each read comes from the database.
 */
package com.brarivel.automotoepoca.ogl;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brarivel.oglmapper.content.data.ContentItemWithGallery;
import com.brarivel.oglmapper.content.data.IdentifiedRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import brarivel.com.gamequiz.data.Answer;
import brarivel.com.gamequiz.data.Question;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoLayerTest {

    private SQLiteDatabase mDb;
    private DaoSession mSession;

    @Before
    public void setUp() {
        // A null database name makes SQLiteOpenHelper open an in-memory database, so every test
        // starts with empty tables.
        mDb = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), null, null).getWritableDatabase();
        mSession = new DaoMaster(mDb).newSession();
    }

    private <T> T reload(AbstractDao<T, Long> dao, Long id) {
        // Clearing the session's identity scope makes load read the row back from SQLite. Without
        // it, the cached instance that was just inserted would be returned, and the round trip
        // would prove nothing.
        mSession.clear();
        return dao.load(id);
    }

    private static List<Long> ids(List<? extends IdentifiedRecord> records) {
        List<Long> result = new ArrayList<>();
        for (IdentifiedRecord record : records) {
            result.add(record.getId());
        }
        return result;
    }

    private List<MediaPart> medias(String... mimeTypes) {
        List<MediaPart> result = new ArrayList<>();
        for (String mimeType : mimeTypes) {
            MediaPart media = new MediaPart();
            media.setMimeType(mimeType);
            // The URL index is taken before the add, so the media get 0.kml, 1.kml and so on. Each
            // id is assigned by the insert.
            media.setMediaUrl("http://localhost/" + result.size() + ".kml");
            mSession.getMediaPartDao().insert(media);
            result.add(media);
        }
        return result;
    }

    @Test
    public void everyTableIsCreatedAndEveryColumnSurvivesAReload() throws Exception {
        // Must match the number of DAOs the session registers. Adding or removing an entity
        // changes it.
        assertEquals(40, mSession.getAllDaos().size());
        for (AbstractDao<?, ?> dao : mSession.getAllDaos()) {
            Cursor cursor = mDb.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{dao.getTablename()});
            assertEquals(dao.getTablename(), 1, cursor.getCount());
            cursor.close();

            AbstractDao<Object, Long> anyDao = (AbstractDao<Object, Long>) dao;
            // The entity class is found by stripping a trailing "Dao" from the DAO's class name,
            // for example GameDao to Game. It needs a public no-argument constructor.
            Class<?> entityClass = Class.forName(dao.getClass().getName().replaceAll("Dao$", ""));
            Object entity = entityClass.getConstructor().newInstance();
            List<Object> values = new ArrayList<>();
            // Each value is derived from the property's ordinal, so all properties differ.
            // Example: ordinal 3 as a String gives "v3", ordinal 2 as a Boolean gives true, and
            // ordinal 0 as a Long gives 100L. Any type not listed falls into the Long branch. The
            // reload below uses id 100L, which relies on the Long key being ordinal 0.
            for (Property property : dao.getProperties()) {
                Object value;
                if (property.type == String.class) {
                    value = "v" + property.ordinal;
                } else if (property.type == Boolean.class) {
                    value = property.ordinal % 2 == 0;
                } else if (property.type == Date.class) {
                    value = new Date(1000L + property.ordinal);
                } else if (property.type == Double.class) {
                    value = 0.5 + property.ordinal;
                } else if (property.type == Integer.class) {
                    value = 100 + property.ordinal;
                } else {
                    value = 100L + property.ordinal;
                }
                values.add(value);
                // Setter names capitalise the property name's first letter and take property.type,
                // so "mediaUrl" becomes setMediaUrl(String).
                entityClass.getMethod("set" + Character.toUpperCase(property.name.charAt(0)) + property.name.substring(1), property.type)
                        .invoke(entity, value);
            }
            anyDao.insert(entity);
            Object loaded = reload(anyDao, 100L);
            for (Property property : dao.getProperties()) {
                // values was filled in property order, so it is indexed by ordinal. The message
                // names table.column when a value fails to survive.
                assertEquals(dao.getTablename() + "." + property.columnName, values.get(property.ordinal),
                        entityClass.getMethod("get" + Character.toUpperCase(property.name.charAt(0)) + property.name.substring(1)).invoke(loaded));
            }
        }
    }

    @Test
    public void galleryMediasComeInSortOrder() {
        POI poi = new POI();
        mSession.getPOIDao().insert(poi);
        List<MediaPart> medias = medias("image/png", "application/pdf", "image/jpeg");
        // Sort orders 2, 0, 1 put the pdf first, then the jpeg, then the png. The first photo is
        // therefore the jpeg, and the "Image" filter gives the jpeg then the png. A null filter
        // keeps all three.
        int[] sortOrders = {2, 0, 1};
        for (int i = 0; i < medias.size(); i++) {
            POIMediaPartGalleryMediaParts row = new POIMediaPartGalleryMediaParts();
            row.setPOI(poi);
            row.setMediaPart(medias.get(i));
            row.setSortOrder(sortOrders[i]);
            mSession.getPOIMediaPartGalleryMediaPartsDao().insert(row);
        }

        ContentItemWithGallery loaded = reload(mSession.getPOIDao(), poi.getId());
        assertEquals(medias.get(2).getId(), loaded.getFirstPhoto().getId());
        assertEquals(List.of(medias.get(2).getId(), medias.get(0).getId()), ids(loaded.getFilteredMedias("Image")));
        assertEquals(3, loaded.getFilteredMedias(null).size());
    }

    @Test
    public void mapPartAndItsKmlsAreReachedFromTheItem() {
        MapPart mapPart = new MapPart(null, 45.0, 9.0, "Via Roma 1");
        mSession.getMapPartDao().insert(mapPart);
        InfoPage page = new InfoPage();
        page.setMapPart(mapPart);
        mSession.getInfoPageDao().insert(page);
        List<MediaPart> kmls = medias("application/vnd.google-earth.kml+xml", "application/vnd.google-earth.kml+xml");
        for (int i = 0; i < kmls.size(); i++) {
            MapPartMediaPartMapSourceFileMediaParts row = new MapPartMediaPartMapSourceFileMediaParts();
            row.setMapPart(mapPart);
            row.setMediaPart(kmls.get(i));
            // The sort orders come out as 2 and 1, so the second KML is returned first.
            row.setSortOrder(kmls.size() - i);
            mSession.getMapPartMediaPartMapSourceFileMediaPartsDao().insert(row);
        }

        InfoPage loaded = reload(mSession.getInfoPageDao(), page.getId());
        assertEquals("Via Roma 1", loaded.getMapPart().getLocationAddress());
        assertEquals(List.of(kmls.get(1).getId(), kmls.get(0).getId()), ids(loaded.getMapPart().getKMLs()));
    }

    @Test
    public void taxonomyTermsComeInSortOrder() {
        Taxonomy taxonomy = new Taxonomy();
        mSession.getTaxonomyDao().insert(taxonomy);
        List<Long> expected = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            TermPart term = new TermPart();
            mSession.getTermPartDao().insert(term);
            TaxonomyTermPartTaxonomyPartTerms row = new TaxonomyTermPartTaxonomyPartTerms();
            row.setTaxonomy(taxonomy);
            row.setTermPart(term);
            // The sort orders come out as 3, 2 and 1, and adding at index 0 builds the expected
            // list in reverse insertion order.
            row.setSortOrder(3 - i);
            mSession.getTaxonomyTermPartTaxonomyPartTermsDao().insert(row);
            expected.add(0, term.getId());
        }

        assertEquals(expected, ids(reload(mSession.getTaxonomyDao(), taxonomy.getId()).getTerms()));
    }

    @Test
    public void gameQuestionnaireQuestionsAndAnswersInSortOrder() {
        QuestionnairePart part = new QuestionnairePart();
        mSession.getQuestionnairePartDao().insert(part);
        Questionnaire questionnaire = new Questionnaire();
        questionnaire.setQuestionnairePart(part);
        mSession.getQuestionnaireDao().insert(questionnaire);
        Game game = new Game();
        mSession.getGameDao().insert(game);
        GameQuestionnaireQuestionariContentItems gameRow = new GameQuestionnaireQuestionariContentItems();
        gameRow.setGame(game);
        gameRow.setQuestionnaire(questionnaire);
        gameRow.setSortOrder(0);
        mSession.getGameQuestionnaireQuestionariContentItemsDao().insert(gameRow);

        QuestionRecord[] questions = {new QuestionRecord(), new QuestionRecord()};
        for (int i = 0; i < questions.length; i++) {
            mSession.getQuestionRecordDao().insert(questions[i]);
            QuestionnairePartQuestionRecordQuestions row = new QuestionnairePartQuestionRecordQuestions();
            row.setQuestionnairePart(part);
            row.setQuestionRecord(questions[i]);
            // The questions get sort orders 2 and 1, so questions[1] comes first. Only that
            // question receives answers below.
            row.setSortOrder(questions.length - i);
            mSession.getQuestionnairePartQuestionRecordQuestionsDao().insert(row);
        }
        AnswerRecord[] answers = {new AnswerRecord(), new AnswerRecord(), new AnswerRecord()};
        int[] sortOrders = {1, 2, 0};
        for (int i = 0; i < answers.length; i++) {
            mSession.getAnswerRecordDao().insert(answers[i]);
            QuestionRecordAnswerRecordAnswers row = new QuestionRecordAnswerRecordAnswers();
            row.setQuestionRecord(questions[1]);
            row.setAnswerRecord(answers[i]);
            // Sort orders 1, 2, 0 put answers[2] first, then answers[0], then answers[1].
            row.setSortOrder(sortOrders[i]);
            mSession.getQuestionRecordAnswerRecordAnswersDao().insert(row);
        }

        List<Question> loaded = reload(mSession.getGameDao(), game.getId()).getQuestionnaire().getQuestions();
        assertEquals(List.of(questions[1].getId(), questions[0].getId()), ids(loaded));
        List<Answer> loadedAnswers = loaded.get(0).getAllAnswers();
        assertEquals(List.of(answers[2].getId(), answers[0].getId(), answers[1].getId()), ids(loadedAnswers));
    }
}
