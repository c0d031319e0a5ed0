/*
 * Describes a game content item: its activity and game parts, start and end dates, numeric state
 * and abstract text, on top of ContentItem.
 */
package brarivel.com.gamequiz.data;

import com.brarivel.oglmapper.content.data.ActivityPart;
import com.brarivel.oglmapper.content.data.ContentItem;

import java.util.Date;

public interface QuizGame extends ContentItem {

    ActivityPart getActivityPart();

    GamePart getGamePart();

    Date getStartDate();

    Date getEndDate();

    Long getState();

    String getAbstractText();
}
