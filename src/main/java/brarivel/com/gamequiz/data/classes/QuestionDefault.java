/*
 * Default getAllAnswers for questions: it reads the answer relation rows through ClassUtils by
 * method name, orders them by sort order, then unwraps each row into its answer record.
 */
package brarivel.com.gamequiz.data.classes;

import com.brarivel.oglmapper.ClassUtils;
import com.brarivel.oglmapper.content.data.RelationTable;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import brarivel.com.gamequiz.data.Answer;
import brarivel.com.gamequiz.data.Question;

public abstract class QuestionDefault implements Question {

    public List<Answer> getAllAnswers() {
        List result = new LinkedList();
        // The relation rows are fetched by the method name "getAnswers", so that name must exist
        // on the concrete class and return a List of RelationTable objects.
        List answers = (List) ClassUtils.getValueInDestination("getAnswers", this);
        // Sorts the answers retrieved
        Collections.sort(answers, new Comparator() {
            public int compare(Object lhs, Object rhs) {
                RelationTable tlhs = (RelationTable) lhs;
                RelationTable trhs = (RelationTable) rhs;

                // Ascending by sort order, e.g. rows with orders 3, 1, 2 come out as 1, 2, 3.
                return tlhs.getSortOrder().compareTo(trhs.getSortOrder());
            }
        });
        // Retrieves data records
        for(Object a: answers) {
            // Each relation row is replaced by the record from its "getAnswerRecord" method, so
            // the result holds answers, not rows.
            result.add(ClassUtils.getValueInDestination("getAnswerRecord", a));
        }
        return result;
    }

}
