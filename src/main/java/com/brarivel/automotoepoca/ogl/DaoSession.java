/*
 * Builds one greenDAO session over an open SQLiteDatabase and owns one DAO for each of forty
 * persistent classes. The constructor works in three passes that must keep their order. First it
 * copies each class's DaoConfig template from the caller's map and gives the copy an identity
 * scope of the requested type. Then it builds each DAO on its copy with this session as owner, and
 * finally registers each DAO under its entity class. After construction the configs and DAOs never
 * change. clear() empties every identity scope, and the getters hand out the DAOs so entities and
 * callers can reach one another.
 */
package com.brarivel.automotoepoca.ogl;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One DaoConfig per DAO, each a copy made in the constructor and owned by this session alone.
     * It holds the identity scope that its DAO uses, which is why clear() reaches the scopes
     * through these fields and not through the DAOs.
     */
    private final DaoConfig requestsCacheDaoConfig;
    private final DaoConfig answerRecordDaoConfig;
    private final DaoConfig questionnairePartDaoConfig;
    private final DaoConfig gamePartDaoConfig;
    private final DaoConfig configurazioneTwitterDaoConfig;
    private final DaoConfig infoPageDaoConfig;
    private final DaoConfig questionnaireDaoConfig;
    private final DaoConfig policyTextDaoConfig;
    private final DaoConfig bannerDaoConfig;
    private final DaoConfig pOIDaoConfig;
    private final DaoConfig userReportDaoConfig;
    private final DaoConfig taxonomyDaoConfig;
    private final DaoConfig enumerationFieldDaoConfig;
    private final DaoConfig mediaPartDaoConfig;
    private final DaoConfig blogPostDaoConfig;
    private final DaoConfig termPartDaoConfig;
    private final DaoConfig mapPartDaoConfig;
    private final DaoConfig activityPartDaoConfig;
    private final DaoConfig parcheggioDaoConfig;
    private final DaoConfig gameDaoConfig;
    private final DaoConfig questionRecordDaoConfig;
    private final DaoConfig immagineDaoConfig;
    /**
     * Second group of configs, for the classes whose names join two entity names. They are set up,
     * cleared and registered exactly like the first group, and each must have its own entry in
     * daoConfigMap.
     */
    private final DaoConfig questionnairePartQuestionRecordQuestionsToDisplayDaoConfig;
    private final DaoConfig questionnairePartQuestionRecordQuestionsDaoConfig;
    private final DaoConfig infoPageMediaPartGalleryMediaPartsDaoConfig;
    private final DaoConfig bannerMediaPartSmartphoneMediaPartsDaoConfig;
    private final DaoConfig bannerMediaPartTabletMediaPartsDaoConfig;
    private final DaoConfig pOIMediaPartGalleryMediaPartsDaoConfig;
    private final DaoConfig pOITermPartCategoriaPOITermsDaoConfig;
    private final DaoConfig userReportMediaPartGalleryMediaPartsDaoConfig;
    private final DaoConfig userReportTermPartCategoriaTermsDaoConfig;
    private final DaoConfig taxonomyTermPartTaxonomyPartTermsDaoConfig;
    private final DaoConfig blogPostMediaPartGalleryMediaPartsDaoConfig;
    private final DaoConfig termPartMediaPartIconaMediaPartsDaoConfig;
    private final DaoConfig mapPartMediaPartMapSourceFileMediaPartsDaoConfig;
    private final DaoConfig gameMediaPartGalleryMediaPartsDaoConfig;
    private final DaoConfig gameQuestionnaireQuestionariContentItemsDaoConfig;
    private final DaoConfig questionRecordAnswerRecordAnswersDaoConfig;
    private final DaoConfig immagineTermPartTipoImmagineTermsDaoConfig;
    private final DaoConfig immagineMediaPartGalleryMediaPartsDaoConfig;

    /**
     * DAOs built in the constructor, one per config above, each created with this session as its
     * owner. The fields are final and set before the constructor returns, so after construction
     * the getters never return null.
     */
    private final RequestsCacheDao requestsCacheDao;
    private final AnswerRecordDao answerRecordDao;
    private final QuestionnairePartDao questionnairePartDao;
    private final GamePartDao gamePartDao;
    private final ConfigurazioneTwitterDao configurazioneTwitterDao;
    private final InfoPageDao infoPageDao;
    private final QuestionnaireDao questionnaireDao;
    private final PolicyTextDao policyTextDao;
    private final BannerDao bannerDao;
    private final POIDao pOIDao;
    private final UserReportDao userReportDao;
    private final TaxonomyDao taxonomyDao;
    private final EnumerationFieldDao enumerationFieldDao;
    private final MediaPartDao mediaPartDao;
    private final BlogPostDao blogPostDao;
    private final TermPartDao termPartDao;
    private final MapPartDao mapPartDao;
    private final ActivityPartDao activityPartDao;
    private final ParcheggioDao parcheggioDao;
    private final GameDao gameDao;
    private final QuestionRecordDao questionRecordDao;
    private final ImmagineDao immagineDao;
    /**
     * Compound-named DAOs, built and registered in the same way as the entity DAOs above.
     */
    private final QuestionnairePartQuestionRecordQuestionsToDisplayDao questionnairePartQuestionRecordQuestionsToDisplayDao;
    private final QuestionnairePartQuestionRecordQuestionsDao questionnairePartQuestionRecordQuestionsDao;
    private final InfoPageMediaPartGalleryMediaPartsDao infoPageMediaPartGalleryMediaPartsDao;
    private final BannerMediaPartSmartphoneMediaPartsDao bannerMediaPartSmartphoneMediaPartsDao;
    private final BannerMediaPartTabletMediaPartsDao bannerMediaPartTabletMediaPartsDao;
    private final POIMediaPartGalleryMediaPartsDao pOIMediaPartGalleryMediaPartsDao;
    private final POITermPartCategoriaPOITermsDao pOITermPartCategoriaPOITermsDao;
    private final UserReportMediaPartGalleryMediaPartsDao userReportMediaPartGalleryMediaPartsDao;
    private final UserReportTermPartCategoriaTermsDao userReportTermPartCategoriaTermsDao;
    private final TaxonomyTermPartTaxonomyPartTermsDao taxonomyTermPartTaxonomyPartTermsDao;
    private final BlogPostMediaPartGalleryMediaPartsDao blogPostMediaPartGalleryMediaPartsDao;
    private final TermPartMediaPartIconaMediaPartsDao termPartMediaPartIconaMediaPartsDao;
    private final MapPartMediaPartMapSourceFileMediaPartsDao mapPartMediaPartMapSourceFileMediaPartsDao;
    private final GameMediaPartGalleryMediaPartsDao gameMediaPartGalleryMediaPartsDao;
    private final GameQuestionnaireQuestionariContentItemsDao gameQuestionnaireQuestionariContentItemsDao;
    private final QuestionRecordAnswerRecordAnswersDao questionRecordAnswerRecordAnswersDao;
    private final ImmagineTermPartTipoImmagineTermsDao immagineTermPartTipoImmagineTermsDao;
    private final ImmagineMediaPartGalleryMediaPartsDao immagineMediaPartGalleryMediaPartsDao;

    /**
     * daoConfigMap must hold an entry for every one of the forty DAO classes used below. A missing
     * entry makes get return null, and the following clone call then throws NullPointerException
     * before the session exists. The type argument is passed unchanged to every config, so all
     * forty DAOs share one caching policy, and a session cannot mix policies.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to AbstractDaoSession, which keeps it for the session-level
        // operations and transactions that the registered DAOs serve.
        super(db);

        // Each config is cloned, not used directly, so the identity scope set up on the next line
        // belongs to this session only. The template in daoConfigMap stays unchanged. Two sessions
        // built from the same map therefore keep separate entity caches, and clearing one leaves
        // the other intact.
        requestsCacheDaoConfig = daoConfigMap.get(RequestsCacheDao.class).clone();
        // Builds this config's identity scope from type. With a caching type, a row loaded twice
        // by key comes back as the same object until clear() runs. The scope must exist before the
        // DAO is built at the later construction pass, since the DAO reads it from this config.
        requestsCacheDaoConfig.initIdentityScope(type);

        answerRecordDaoConfig = daoConfigMap.get(AnswerRecordDao.class).clone();
        answerRecordDaoConfig.initIdentityScope(type);

        questionnairePartDaoConfig = daoConfigMap.get(QuestionnairePartDao.class).clone();
        questionnairePartDaoConfig.initIdentityScope(type);

        gamePartDaoConfig = daoConfigMap.get(GamePartDao.class).clone();
        gamePartDaoConfig.initIdentityScope(type);

        configurazioneTwitterDaoConfig = daoConfigMap.get(ConfigurazioneTwitterDao.class).clone();
        configurazioneTwitterDaoConfig.initIdentityScope(type);

        infoPageDaoConfig = daoConfigMap.get(InfoPageDao.class).clone();
        infoPageDaoConfig.initIdentityScope(type);

        questionnaireDaoConfig = daoConfigMap.get(QuestionnaireDao.class).clone();
        questionnaireDaoConfig.initIdentityScope(type);

        policyTextDaoConfig = daoConfigMap.get(PolicyTextDao.class).clone();
        policyTextDaoConfig.initIdentityScope(type);

        bannerDaoConfig = daoConfigMap.get(BannerDao.class).clone();
        bannerDaoConfig.initIdentityScope(type);

        pOIDaoConfig = daoConfigMap.get(POIDao.class).clone();
        pOIDaoConfig.initIdentityScope(type);

        userReportDaoConfig = daoConfigMap.get(UserReportDao.class).clone();
        userReportDaoConfig.initIdentityScope(type);

        taxonomyDaoConfig = daoConfigMap.get(TaxonomyDao.class).clone();
        taxonomyDaoConfig.initIdentityScope(type);

        enumerationFieldDaoConfig = daoConfigMap.get(EnumerationFieldDao.class).clone();
        enumerationFieldDaoConfig.initIdentityScope(type);

        mediaPartDaoConfig = daoConfigMap.get(MediaPartDao.class).clone();
        mediaPartDaoConfig.initIdentityScope(type);

        blogPostDaoConfig = daoConfigMap.get(BlogPostDao.class).clone();
        blogPostDaoConfig.initIdentityScope(type);

        termPartDaoConfig = daoConfigMap.get(TermPartDao.class).clone();
        termPartDaoConfig.initIdentityScope(type);

        mapPartDaoConfig = daoConfigMap.get(MapPartDao.class).clone();
        mapPartDaoConfig.initIdentityScope(type);

        activityPartDaoConfig = daoConfigMap.get(ActivityPartDao.class).clone();
        activityPartDaoConfig.initIdentityScope(type);

        parcheggioDaoConfig = daoConfigMap.get(ParcheggioDao.class).clone();
        parcheggioDaoConfig.initIdentityScope(type);

        gameDaoConfig = daoConfigMap.get(GameDao.class).clone();
        gameDaoConfig.initIdentityScope(type);

        questionRecordDaoConfig = daoConfigMap.get(QuestionRecordDao.class).clone();
        questionRecordDaoConfig.initIdentityScope(type);

        immagineDaoConfig = daoConfigMap.get(ImmagineDao.class).clone();
        immagineDaoConfig.initIdentityScope(type);

        // Same clone-then-scope step, applied to each compound-named DAO in turn.
        questionnairePartQuestionRecordQuestionsToDisplayDaoConfig = daoConfigMap.get(QuestionnairePartQuestionRecordQuestionsToDisplayDao.class).clone();
        questionnairePartQuestionRecordQuestionsToDisplayDaoConfig.initIdentityScope(type);

        questionnairePartQuestionRecordQuestionsDaoConfig = daoConfigMap.get(QuestionnairePartQuestionRecordQuestionsDao.class).clone();
        questionnairePartQuestionRecordQuestionsDaoConfig.initIdentityScope(type);

        infoPageMediaPartGalleryMediaPartsDaoConfig = daoConfigMap.get(InfoPageMediaPartGalleryMediaPartsDao.class).clone();
        infoPageMediaPartGalleryMediaPartsDaoConfig.initIdentityScope(type);

        bannerMediaPartSmartphoneMediaPartsDaoConfig = daoConfigMap.get(BannerMediaPartSmartphoneMediaPartsDao.class).clone();
        bannerMediaPartSmartphoneMediaPartsDaoConfig.initIdentityScope(type);

        bannerMediaPartTabletMediaPartsDaoConfig = daoConfigMap.get(BannerMediaPartTabletMediaPartsDao.class).clone();
        bannerMediaPartTabletMediaPartsDaoConfig.initIdentityScope(type);

        pOIMediaPartGalleryMediaPartsDaoConfig = daoConfigMap.get(POIMediaPartGalleryMediaPartsDao.class).clone();
        pOIMediaPartGalleryMediaPartsDaoConfig.initIdentityScope(type);

        pOITermPartCategoriaPOITermsDaoConfig = daoConfigMap.get(POITermPartCategoriaPOITermsDao.class).clone();
        pOITermPartCategoriaPOITermsDaoConfig.initIdentityScope(type);

        userReportMediaPartGalleryMediaPartsDaoConfig = daoConfigMap.get(UserReportMediaPartGalleryMediaPartsDao.class).clone();
        userReportMediaPartGalleryMediaPartsDaoConfig.initIdentityScope(type);

        userReportTermPartCategoriaTermsDaoConfig = daoConfigMap.get(UserReportTermPartCategoriaTermsDao.class).clone();
        userReportTermPartCategoriaTermsDaoConfig.initIdentityScope(type);

        taxonomyTermPartTaxonomyPartTermsDaoConfig = daoConfigMap.get(TaxonomyTermPartTaxonomyPartTermsDao.class).clone();
        taxonomyTermPartTaxonomyPartTermsDaoConfig.initIdentityScope(type);

        blogPostMediaPartGalleryMediaPartsDaoConfig = daoConfigMap.get(BlogPostMediaPartGalleryMediaPartsDao.class).clone();
        blogPostMediaPartGalleryMediaPartsDaoConfig.initIdentityScope(type);

        termPartMediaPartIconaMediaPartsDaoConfig = daoConfigMap.get(TermPartMediaPartIconaMediaPartsDao.class).clone();
        termPartMediaPartIconaMediaPartsDaoConfig.initIdentityScope(type);

        mapPartMediaPartMapSourceFileMediaPartsDaoConfig = daoConfigMap.get(MapPartMediaPartMapSourceFileMediaPartsDao.class).clone();
        mapPartMediaPartMapSourceFileMediaPartsDaoConfig.initIdentityScope(type);

        gameMediaPartGalleryMediaPartsDaoConfig = daoConfigMap.get(GameMediaPartGalleryMediaPartsDao.class).clone();
        gameMediaPartGalleryMediaPartsDaoConfig.initIdentityScope(type);

        gameQuestionnaireQuestionariContentItemsDaoConfig = daoConfigMap.get(GameQuestionnaireQuestionariContentItemsDao.class).clone();
        gameQuestionnaireQuestionariContentItemsDaoConfig.initIdentityScope(type);

        questionRecordAnswerRecordAnswersDaoConfig = daoConfigMap.get(QuestionRecordAnswerRecordAnswersDao.class).clone();
        questionRecordAnswerRecordAnswersDaoConfig.initIdentityScope(type);

        immagineTermPartTipoImmagineTermsDaoConfig = daoConfigMap.get(ImmagineTermPartTipoImmagineTermsDao.class).clone();
        immagineTermPartTipoImmagineTermsDaoConfig.initIdentityScope(type);

        immagineMediaPartGalleryMediaPartsDaoConfig = daoConfigMap.get(ImmagineMediaPartGalleryMediaPartsDao.class).clone();
        immagineMediaPartGalleryMediaPartsDaoConfig.initIdentityScope(type);

        // DAOs are built only after all forty configs are ready, because each constructor takes
        // its finished config. Passing this gives every DAO a way back to the session, which
        // EnumerationField.__setDaoSession relies on to find its own DAO through a getter.
        requestsCacheDao = new RequestsCacheDao(requestsCacheDaoConfig, this);
        answerRecordDao = new AnswerRecordDao(answerRecordDaoConfig, this);
        questionnairePartDao = new QuestionnairePartDao(questionnairePartDaoConfig, this);
        gamePartDao = new GamePartDao(gamePartDaoConfig, this);
        configurazioneTwitterDao = new ConfigurazioneTwitterDao(configurazioneTwitterDaoConfig, this);
        infoPageDao = new InfoPageDao(infoPageDaoConfig, this);
        questionnaireDao = new QuestionnaireDao(questionnaireDaoConfig, this);
        policyTextDao = new PolicyTextDao(policyTextDaoConfig, this);
        bannerDao = new BannerDao(bannerDaoConfig, this);
        pOIDao = new POIDao(pOIDaoConfig, this);
        userReportDao = new UserReportDao(userReportDaoConfig, this);
        taxonomyDao = new TaxonomyDao(taxonomyDaoConfig, this);
        enumerationFieldDao = new EnumerationFieldDao(enumerationFieldDaoConfig, this);
        mediaPartDao = new MediaPartDao(mediaPartDaoConfig, this);
        blogPostDao = new BlogPostDao(blogPostDaoConfig, this);
        termPartDao = new TermPartDao(termPartDaoConfig, this);
        mapPartDao = new MapPartDao(mapPartDaoConfig, this);
        activityPartDao = new ActivityPartDao(activityPartDaoConfig, this);
        parcheggioDao = new ParcheggioDao(parcheggioDaoConfig, this);
        gameDao = new GameDao(gameDaoConfig, this);
        questionRecordDao = new QuestionRecordDao(questionRecordDaoConfig, this);
        immagineDao = new ImmagineDao(immagineDaoConfig, this);
        // Compound-named DAOs are built from their own configs, with this session as their owner.
        questionnairePartQuestionRecordQuestionsToDisplayDao = new QuestionnairePartQuestionRecordQuestionsToDisplayDao(questionnairePartQuestionRecordQuestionsToDisplayDaoConfig, this);
        questionnairePartQuestionRecordQuestionsDao = new QuestionnairePartQuestionRecordQuestionsDao(questionnairePartQuestionRecordQuestionsDaoConfig, this);
        infoPageMediaPartGalleryMediaPartsDao = new InfoPageMediaPartGalleryMediaPartsDao(infoPageMediaPartGalleryMediaPartsDaoConfig, this);
        bannerMediaPartSmartphoneMediaPartsDao = new BannerMediaPartSmartphoneMediaPartsDao(bannerMediaPartSmartphoneMediaPartsDaoConfig, this);
        bannerMediaPartTabletMediaPartsDao = new BannerMediaPartTabletMediaPartsDao(bannerMediaPartTabletMediaPartsDaoConfig, this);
        pOIMediaPartGalleryMediaPartsDao = new POIMediaPartGalleryMediaPartsDao(pOIMediaPartGalleryMediaPartsDaoConfig, this);
        pOITermPartCategoriaPOITermsDao = new POITermPartCategoriaPOITermsDao(pOITermPartCategoriaPOITermsDaoConfig, this);
        userReportMediaPartGalleryMediaPartsDao = new UserReportMediaPartGalleryMediaPartsDao(userReportMediaPartGalleryMediaPartsDaoConfig, this);
        userReportTermPartCategoriaTermsDao = new UserReportTermPartCategoriaTermsDao(userReportTermPartCategoriaTermsDaoConfig, this);
        taxonomyTermPartTaxonomyPartTermsDao = new TaxonomyTermPartTaxonomyPartTermsDao(taxonomyTermPartTaxonomyPartTermsDaoConfig, this);
        blogPostMediaPartGalleryMediaPartsDao = new BlogPostMediaPartGalleryMediaPartsDao(blogPostMediaPartGalleryMediaPartsDaoConfig, this);
        termPartMediaPartIconaMediaPartsDao = new TermPartMediaPartIconaMediaPartsDao(termPartMediaPartIconaMediaPartsDaoConfig, this);
        mapPartMediaPartMapSourceFileMediaPartsDao = new MapPartMediaPartMapSourceFileMediaPartsDao(mapPartMediaPartMapSourceFileMediaPartsDaoConfig, this);
        gameMediaPartGalleryMediaPartsDao = new GameMediaPartGalleryMediaPartsDao(gameMediaPartGalleryMediaPartsDaoConfig, this);
        gameQuestionnaireQuestionariContentItemsDao = new GameQuestionnaireQuestionariContentItemsDao(gameQuestionnaireQuestionariContentItemsDaoConfig, this);
        questionRecordAnswerRecordAnswersDao = new QuestionRecordAnswerRecordAnswersDao(questionRecordAnswerRecordAnswersDaoConfig, this);
        immagineTermPartTipoImmagineTermsDao = new ImmagineTermPartTipoImmagineTermsDao(immagineTermPartTipoImmagineTermsDaoConfig, this);
        immagineMediaPartGalleryMediaPartsDao = new ImmagineMediaPartGalleryMediaPartsDao(immagineMediaPartGalleryMediaPartsDaoConfig, this);

        // Maps each entity class to its DAO inside AbstractDaoSession. The session's generic
        // methods find the DAO from the entity's class, so an entity class left out here cannot be
        // handled through them. Registration comes last so that every DAO it stores is already
        // fully built.
        registerDao(RequestsCache.class, requestsCacheDao);
        registerDao(AnswerRecord.class, answerRecordDao);
        registerDao(QuestionnairePart.class, questionnairePartDao);
        registerDao(GamePart.class, gamePartDao);
        registerDao(ConfigurazioneTwitter.class, configurazioneTwitterDao);
        registerDao(InfoPage.class, infoPageDao);
        registerDao(Questionnaire.class, questionnaireDao);
        registerDao(PolicyText.class, policyTextDao);
        registerDao(Banner.class, bannerDao);
        registerDao(POI.class, pOIDao);
        registerDao(UserReport.class, userReportDao);
        registerDao(Taxonomy.class, taxonomyDao);
        registerDao(EnumerationField.class, enumerationFieldDao);
        registerDao(MediaPart.class, mediaPartDao);
        registerDao(BlogPost.class, blogPostDao);
        registerDao(TermPart.class, termPartDao);
        registerDao(MapPart.class, mapPartDao);
        registerDao(ActivityPart.class, activityPartDao);
        registerDao(Parcheggio.class, parcheggioDao);
        registerDao(Game.class, gameDao);
        registerDao(QuestionRecord.class, questionRecordDao);
        registerDao(Immagine.class, immagineDao);
        // The compound-named classes are registered like any entity, so session-level calls accept
        // their objects too.
        registerDao(QuestionnairePartQuestionRecordQuestionsToDisplay.class, questionnairePartQuestionRecordQuestionsToDisplayDao);
        registerDao(QuestionnairePartQuestionRecordQuestions.class, questionnairePartQuestionRecordQuestionsDao);
        registerDao(InfoPageMediaPartGalleryMediaParts.class, infoPageMediaPartGalleryMediaPartsDao);
        registerDao(BannerMediaPartSmartphoneMediaParts.class, bannerMediaPartSmartphoneMediaPartsDao);
        registerDao(BannerMediaPartTabletMediaParts.class, bannerMediaPartTabletMediaPartsDao);
        registerDao(POIMediaPartGalleryMediaParts.class, pOIMediaPartGalleryMediaPartsDao);
        registerDao(POITermPartCategoriaPOITerms.class, pOITermPartCategoriaPOITermsDao);
        registerDao(UserReportMediaPartGalleryMediaParts.class, userReportMediaPartGalleryMediaPartsDao);
        registerDao(UserReportTermPartCategoriaTerms.class, userReportTermPartCategoriaTermsDao);
        registerDao(TaxonomyTermPartTaxonomyPartTerms.class, taxonomyTermPartTaxonomyPartTermsDao);
        registerDao(BlogPostMediaPartGalleryMediaParts.class, blogPostMediaPartGalleryMediaPartsDao);
        registerDao(TermPartMediaPartIconaMediaParts.class, termPartMediaPartIconaMediaPartsDao);
        registerDao(MapPartMediaPartMapSourceFileMediaParts.class, mapPartMediaPartMapSourceFileMediaPartsDao);
        registerDao(GameMediaPartGalleryMediaParts.class, gameMediaPartGalleryMediaPartsDao);
        registerDao(GameQuestionnaireQuestionariContentItems.class, gameQuestionnaireQuestionariContentItemsDao);
        registerDao(QuestionRecordAnswerRecordAnswers.class, questionRecordAnswerRecordAnswersDao);
        registerDao(ImmagineTermPartTipoImmagineTerms.class, immagineTermPartTipoImmagineTermsDao);
        registerDao(ImmagineMediaPartGalleryMediaParts.class, immagineMediaPartGalleryMediaPartsDao);
    }
    
    /**
     * Empties the entity cache of every DAO in this session. Database rows are not touched, and
     * the objects callers already hold stay as they are, but they are no longer the cached ones.
     * For example, loading Game key 5, then calling clear() and loading key 5 again yields two
     * distinct Game objects. The calls run in the same order as the constructor, and none of them
     * depends on another.
     */
    public void clear() {
        // Each scope is reached through its config field. That scope is the same object the DAO
        // built on that config uses, so clearing it here clears what the DAO sees.
        requestsCacheDaoConfig.getIdentityScope().clear();
        answerRecordDaoConfig.getIdentityScope().clear();
        questionnairePartDaoConfig.getIdentityScope().clear();
        gamePartDaoConfig.getIdentityScope().clear();
        configurazioneTwitterDaoConfig.getIdentityScope().clear();
        infoPageDaoConfig.getIdentityScope().clear();
        questionnaireDaoConfig.getIdentityScope().clear();
        policyTextDaoConfig.getIdentityScope().clear();
        bannerDaoConfig.getIdentityScope().clear();
        pOIDaoConfig.getIdentityScope().clear();
        userReportDaoConfig.getIdentityScope().clear();
        taxonomyDaoConfig.getIdentityScope().clear();
        enumerationFieldDaoConfig.getIdentityScope().clear();
        mediaPartDaoConfig.getIdentityScope().clear();
        blogPostDaoConfig.getIdentityScope().clear();
        termPartDaoConfig.getIdentityScope().clear();
        mapPartDaoConfig.getIdentityScope().clear();
        activityPartDaoConfig.getIdentityScope().clear();
        parcheggioDaoConfig.getIdentityScope().clear();
        gameDaoConfig.getIdentityScope().clear();
        questionRecordDaoConfig.getIdentityScope().clear();
        immagineDaoConfig.getIdentityScope().clear();
        // Compound-named DAOs keep their own caches, and these must be cleared as well, or stale
        // cached objects would outlive the entity caches cleared above.
        questionnairePartQuestionRecordQuestionsToDisplayDaoConfig.getIdentityScope().clear();
        questionnairePartQuestionRecordQuestionsDaoConfig.getIdentityScope().clear();
        infoPageMediaPartGalleryMediaPartsDaoConfig.getIdentityScope().clear();
        bannerMediaPartSmartphoneMediaPartsDaoConfig.getIdentityScope().clear();
        bannerMediaPartTabletMediaPartsDaoConfig.getIdentityScope().clear();
        pOIMediaPartGalleryMediaPartsDaoConfig.getIdentityScope().clear();
        pOITermPartCategoriaPOITermsDaoConfig.getIdentityScope().clear();
        userReportMediaPartGalleryMediaPartsDaoConfig.getIdentityScope().clear();
        userReportTermPartCategoriaTermsDaoConfig.getIdentityScope().clear();
        taxonomyTermPartTaxonomyPartTermsDaoConfig.getIdentityScope().clear();
        blogPostMediaPartGalleryMediaPartsDaoConfig.getIdentityScope().clear();
        termPartMediaPartIconaMediaPartsDaoConfig.getIdentityScope().clear();
        mapPartMediaPartMapSourceFileMediaPartsDaoConfig.getIdentityScope().clear();
        gameMediaPartGalleryMediaPartsDaoConfig.getIdentityScope().clear();
        gameQuestionnaireQuestionariContentItemsDaoConfig.getIdentityScope().clear();
        questionRecordAnswerRecordAnswersDaoConfig.getIdentityScope().clear();
        immagineTermPartTipoImmagineTermsDaoConfig.getIdentityScope().clear();
        immagineMediaPartGalleryMediaPartsDaoConfig.getIdentityScope().clear();
    }

    /**
     * Every getter returns the final field set in the constructor, so repeated calls on one
     * session give the same DAO instance for the session's whole life.
     */
    public RequestsCacheDao getRequestsCacheDao() {
        return requestsCacheDao;
    }

    public AnswerRecordDao getAnswerRecordDao() {
        return answerRecordDao;
    }

    public QuestionnairePartDao getQuestionnairePartDao() {
        return questionnairePartDao;
    }

    public GamePartDao getGamePartDao() {
        return gamePartDao;
    }

    public ConfigurazioneTwitterDao getConfigurazioneTwitterDao() {
        return configurazioneTwitterDao;
    }

    public InfoPageDao getInfoPageDao() {
        return infoPageDao;
    }

    public QuestionnaireDao getQuestionnaireDao() {
        return questionnaireDao;
    }

    public PolicyTextDao getPolicyTextDao() {
        return policyTextDao;
    }

    public BannerDao getBannerDao() {
        return bannerDao;
    }

    public POIDao getPOIDao() {
        return pOIDao;
    }

    public UserReportDao getUserReportDao() {
        return userReportDao;
    }

    public TaxonomyDao getTaxonomyDao() {
        return taxonomyDao;
    }

    /**
     * Called by EnumerationField.__setDaoSession to give an attached entity its own DAO for
     * delete, update and refresh.
     */
    public EnumerationFieldDao getEnumerationFieldDao() {
        return enumerationFieldDao;
    }

    public MediaPartDao getMediaPartDao() {
        return mediaPartDao;
    }

    public BlogPostDao getBlogPostDao() {
        return blogPostDao;
    }

    public TermPartDao getTermPartDao() {
        return termPartDao;
    }

    public MapPartDao getMapPartDao() {
        return mapPartDao;
    }

    public ActivityPartDao getActivityPartDao() {
        return activityPartDao;
    }

    public ParcheggioDao getParcheggioDao() {
        return parcheggioDao;
    }

    public GameDao getGameDao() {
        return gameDao;
    }

    public QuestionRecordDao getQuestionRecordDao() {
        return questionRecordDao;
    }

    public ImmagineDao getImmagineDao() {
        return immagineDao;
    }

    /**
     * Compound-named DAOs are exposed the same way, one getter per field, each returning the
     * single instance built for this session.
     */
    public QuestionnairePartQuestionRecordQuestionsToDisplayDao getQuestionnairePartQuestionRecordQuestionsToDisplayDao() {
        return questionnairePartQuestionRecordQuestionsToDisplayDao;
    }

    public QuestionnairePartQuestionRecordQuestionsDao getQuestionnairePartQuestionRecordQuestionsDao() {
        return questionnairePartQuestionRecordQuestionsDao;
    }

    public InfoPageMediaPartGalleryMediaPartsDao getInfoPageMediaPartGalleryMediaPartsDao() {
        return infoPageMediaPartGalleryMediaPartsDao;
    }

    public BannerMediaPartSmartphoneMediaPartsDao getBannerMediaPartSmartphoneMediaPartsDao() {
        return bannerMediaPartSmartphoneMediaPartsDao;
    }

    public BannerMediaPartTabletMediaPartsDao getBannerMediaPartTabletMediaPartsDao() {
        return bannerMediaPartTabletMediaPartsDao;
    }

    public POIMediaPartGalleryMediaPartsDao getPOIMediaPartGalleryMediaPartsDao() {
        return pOIMediaPartGalleryMediaPartsDao;
    }

    public POITermPartCategoriaPOITermsDao getPOITermPartCategoriaPOITermsDao() {
        return pOITermPartCategoriaPOITermsDao;
    }

    public UserReportMediaPartGalleryMediaPartsDao getUserReportMediaPartGalleryMediaPartsDao() {
        return userReportMediaPartGalleryMediaPartsDao;
    }

    public UserReportTermPartCategoriaTermsDao getUserReportTermPartCategoriaTermsDao() {
        return userReportTermPartCategoriaTermsDao;
    }

    public TaxonomyTermPartTaxonomyPartTermsDao getTaxonomyTermPartTaxonomyPartTermsDao() {
        return taxonomyTermPartTaxonomyPartTermsDao;
    }

    public BlogPostMediaPartGalleryMediaPartsDao getBlogPostMediaPartGalleryMediaPartsDao() {
        return blogPostMediaPartGalleryMediaPartsDao;
    }

    public TermPartMediaPartIconaMediaPartsDao getTermPartMediaPartIconaMediaPartsDao() {
        return termPartMediaPartIconaMediaPartsDao;
    }

    public MapPartMediaPartMapSourceFileMediaPartsDao getMapPartMediaPartMapSourceFileMediaPartsDao() {
        return mapPartMediaPartMapSourceFileMediaPartsDao;
    }

    public GameMediaPartGalleryMediaPartsDao getGameMediaPartGalleryMediaPartsDao() {
        return gameMediaPartGalleryMediaPartsDao;
    }

    public GameQuestionnaireQuestionariContentItemsDao getGameQuestionnaireQuestionariContentItemsDao() {
        return gameQuestionnaireQuestionariContentItemsDao;
    }

    public QuestionRecordAnswerRecordAnswersDao getQuestionRecordAnswerRecordAnswersDao() {
        return questionRecordAnswerRecordAnswersDao;
    }

    public ImmagineTermPartTipoImmagineTermsDao getImmagineTermPartTipoImmagineTermsDao() {
        return immagineTermPartTipoImmagineTermsDao;
    }

    /**
     * Last getter. Adding a new DAO needs a config field, a DAO field, the clone and scope step,
     * construction, registration, a clear call and a getter, all seven together.
     */
    public ImmagineMediaPartGalleryMediaPartsDao getImmagineMediaPartGalleryMediaPartsDao() {
        return immagineMediaPartGalleryMediaPartsDao;
    }

}
