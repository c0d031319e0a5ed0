/*
 * Read-only accessors for a game's settings: state, type, summary text, answer time and points,
 * and a ranking identifier.
 */
package brarivel.com.gamequiz.data;

import com.brarivel.oglmapper.content.data.IdentifiedRecord;

public interface GamePart extends IdentifiedRecord {
    Long getState();

    String getGameType();

    String getAbstractText();

    Long getAnswerTime();

    Long getAnswerPoint();

    String getRankingAndroidIdentifier();

}
