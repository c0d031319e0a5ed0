/*
 * Holds one questionnaire content item: its title, body text and format, content type, route
 * alias, and a reference to a questionnaire part, partly exposed through
 * ContentItemWithDescription overrides. The part is a to-one relation, reloaded through the DAO
 * session only when its reference id changes. The list of linked content items is a to-many
 * relation, queried by this item's id on first access and then cached until reset. Both relations,
 * as well as delete, update and refresh, need a session attached through __setDaoSession;
 * otherwise a DaoException is thrown.
 */
package com.brarivel.automotoepoca.ogl;

import com.brarivel.oglmapper.content.data.ContentItemWithDescription;

import de.greenrobot.dao.DaoException;

import java.util.List;

import brarivel.com.gamequiz.data.classes.QuestionnaireDefault;

/**
 * Questionnaire content item with its questionnaire part and related content items.
 */
public class Questionnaire extends QuestionnaireDefault implements ContentItemWithDescription {

    private Long id;
    private String titlePartTitle;
    private String bodyPartText;
    /**
     * Foreign key to the questionnaire part; getQuestionnairePart compares it with
     * questionnairePart__resolvedKey to decide whether to reload.
     */
    private Long questionnairePartQuestionnairePartId;
    private String contentType;
    private String bodyPartFormat;
    private String autoroutePartDisplayAlias;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient QuestionnaireDao myDao;

    private QuestionnairePart questionnairePart;
    /**
     * Key the cached questionnairePart belongs to. Null means nothing has been resolved, so a null
     * reference id makes every get query again.
     */
    private Long questionnairePart__resolvedKey;

    /**
     * Cached result of the to-many query. Null means not loaded yet or reset, in which case the
     * next getter call queries again.
     */
    private List<GameQuestionnaireQuestionariContentItems> GameQuestionnaireQuestionariContentItemsList;

    public Questionnaire() {
    }

    public Questionnaire(Long id) {
        this.id = id;
    }

    public Questionnaire(Long id, String titlePartTitle, String bodyPartText, Long questionnairePartQuestionnairePartId, String contentType, String bodyPartFormat, String autoroutePartDisplayAlias) {
        this.id = id;
        this.titlePartTitle = titlePartTitle;
        this.bodyPartText = bodyPartText;
        this.questionnairePartQuestionnairePartId = questionnairePartQuestionnairePartId;
        this.contentType = contentType;
        this.bodyPartFormat = bodyPartFormat;
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao is derived from the session, so a null session also makes delete, update and
        // refresh throw.
        myDao = daoSession != null ? daoSession.getQuestionnaireDao() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getTitlePartTitle() {
        return titlePartTitle;
    }

    public void setTitlePartTitle(String titlePartTitle) {
        this.titlePartTitle = titlePartTitle;
    }

    @Override
    public String getBodyPartText() {
        return bodyPartText;
    }

    public void setBodyPartText(String bodyPartText) {
        this.bodyPartText = bodyPartText;
    }

    public Long getQuestionnairePartQuestionnairePartId() {
        return questionnairePartQuestionnairePartId;
    }

    public void setQuestionnairePartQuestionnairePartId(Long questionnairePartQuestionnairePartId) {
        this.questionnairePartQuestionnairePartId = questionnairePartQuestionnairePartId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getBodyPartFormat() {
        return bodyPartFormat;
    }

    public void setBodyPartFormat(String bodyPartFormat) {
        this.bodyPartFormat = bodyPartFormat;
    }

    @Override
    public String getAutoroutePartDisplayAlias() {
        return autoroutePartDisplayAlias;
    }

    public void setAutoroutePartDisplayAlias(String autoroutePartDisplayAlias) {
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
    }

    /** To-one relationship, resolved on first access. */
    public QuestionnairePart getQuestionnairePart() {
        Long __key = this.questionnairePartQuestionnairePartId;
        // Example: with part 3 cached, setQuestionnairePartQuestionnairePartId(5) makes the keys
        // differ, so part 5 is loaded and cached with key 5; later calls with 5 skip the DAO.
        if (questionnairePart__resolvedKey == null || !questionnairePart__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            QuestionnairePartDao targetDao = daoSession.getQuestionnairePartDao();
            QuestionnairePart questionnairePartNew = targetDao.load(__key);
            // Only the pair of assignments is locked, keeping the object and its key consistent;
            // the load itself runs unlocked.
            synchronized (this) {
                questionnairePart = questionnairePartNew;
                questionnairePart__resolvedKey = __key;
            }
        }
        return questionnairePart;
    }

    public void setQuestionnairePart(QuestionnairePart questionnairePart) {
        synchronized (this) {
            this.questionnairePart = questionnairePart;
            // Setting a part copies its id into both the reference and the resolved key, so the
            // getter returns it without a load; passing null clears both.
            questionnairePartQuestionnairePartId = questionnairePart == null ? null : questionnairePart.getId();
            questionnairePart__resolvedKey = questionnairePartQuestionnairePartId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<GameQuestionnaireQuestionariContentItems> getGameQuestionnaireQuestionariContentItemsList() {
        // Checked first without the lock, so the common cached path never synchronizes.
        if (GameQuestionnaireQuestionariContentItemsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GameQuestionnaireQuestionariContentItemsDao targetDao = daoSession.getGameQuestionnaireQuestionariContentItemsDao();
            // The query uses this entity's id at the time of the first call. Rows linked
            // afterwards appear only after resetGameQuestionnaireQuestionariContentItemsList
            // forces a new query.
            List<GameQuestionnaireQuestionariContentItems> GameQuestionnaireQuestionariContentItemsListNew = targetDao._queryQuestionnaire_GameQuestionnaireQuestionariContentItemsList(id);
            synchronized (this) {
                // Rechecked under the lock: if another thread filled the list meanwhile, its list
                // is kept and this query's result is dropped, so callers share one instance.
                if(GameQuestionnaireQuestionariContentItemsList == null) {
                    GameQuestionnaireQuestionariContentItemsList = GameQuestionnaireQuestionariContentItemsListNew;
                }
            }
        }
        return GameQuestionnaireQuestionariContentItemsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGameQuestionnaireQuestionariContentItemsList() {
        // Uses the same monitor as the assignment in the getter, so a reset cannot interleave with
        // it.
        GameQuestionnaireQuestionariContentItemsList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // Uses the DAO set by __setDaoSession, so a questionnaire built with new must be attached
        // first.
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

}
