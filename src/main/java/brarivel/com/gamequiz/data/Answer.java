/*
 * Read-only view of one answer option: its text, its position, and whether it is correct.
 */
package brarivel.com.gamequiz.data;

import com.brarivel.oglmapper.content.data.IdentifiedRecord;

public interface Answer extends IdentifiedRecord {

    String getAnswer();

    Long getPosition();

    Boolean isCorrect();

}
