/*
 * Read-only view of a quiz question, with its text, position, attached files, declared type and
 * its answers in order.
 */
package brarivel.com.gamequiz.data;

import com.brarivel.oglmapper.content.data.IdentifiedRecord;

import java.util.List;

public interface Question extends IdentifiedRecord {

	/**
	 * The three answer modes a question can take; getQuestionType returns a String rather than
	 * this enum.
	 */
	public enum Type {
		SingleChoice,
		MultiChoice,
		OpenAnswer;
	}

    String getQuestion();

    Long getPosition();

    String getAllFiles();

    String getQuestionType();

    List<Answer> getAllAnswers();
}
