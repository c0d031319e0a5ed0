/*
 * Base quiz game content item that answers QuizGame queries by delegating to its parts. Start and
 * end dates come from the activity part; state, answer time, answer points, ranking identifier,
 * abstract text and game type come from the game part. The questionnaire is reached through a list
 * of linked content items read by method name.
 */
package brarivel.com.gamequiz.data.classes;

import com.brarivel.oglmapper.ClassUtils;
import com.brarivel.oglmapper.content.data.classes.ContentItemWithGalleryDefault;

import java.util.Date;
import java.util.List;

import brarivel.com.gamequiz.data.Questionnaire;
import brarivel.com.gamequiz.data.QuizGame;

public abstract class QuizGameDefault extends ContentItemWithGalleryDefault implements QuizGame {

    public Date getStartDate() {
        return getActivityPart().getDateTimeStart();
    }

    public Date getEndDate() {
        return getActivityPart().getDateTimeEnd();
    }

    public Long getState() {
        return getGamePart().getState();
    }

    /**
     * Only the first linked item is used; if the list is empty the game has no questionnaire and
     * null is returned, so callers must handle null.
     */
    public Questionnaire getQuestionnaire() {
        List questionariItems = (List) ClassUtils.getValueInDestination("getQuestionariContentItems", this);
        // For one or more linked items, the questionnaire is read from item 0 through its
        // "getQuestionnaire" method.
        return questionariItems.size() > 0 ? (Questionnaire) ClassUtils.getValueInDestination("getQuestionnaire", questionariItems.get(0)) : null;
    }

    public Long getAnswerTime() {
        return getGamePart().getAnswerTime();
    }

    public Long getAnswerPoint() {
        return getGamePart().getAnswerPoint();
    }

    public String getRankingAndroidIdentifier() {
        return getGamePart().getRankingAndroidIdentifier();
    }

    public String getAbstractText() {
        return getGamePart().getAbstractText();
    }

    public String getGameType(){
        return getGamePart().getGameType();
    }
}
