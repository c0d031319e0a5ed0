/*
 * Default getQuestions for questionnaires: it steps from this object to its questionnaire part,
 * reads that part's question relation rows, sorts them by sort order and returns the linked
 * question records in that order.
 */
package brarivel.com.gamequiz.data.classes;

import com.brarivel.oglmapper.ClassUtils;
import com.brarivel.oglmapper.content.data.RelationTable;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import brarivel.com.gamequiz.data.Question;
import brarivel.com.gamequiz.data.Questionnaire;

public abstract class QuestionnaireDefault implements Questionnaire {

    public List<Question> getQuestions() {
        List result = new LinkedList();
        // Two hops by name: first "getQuestionnairePart" on this object, then "getQuestions" on
        // the part; both must exist on the concrete classes.
        Object part = ClassUtils.getValueInDestination("getQuestionnairePart", this);
        List questions = (List) ClassUtils.getValueInDestination("getQuestions", part);
        // Sorts the questions retrieved
        Collections.sort(questions, new Comparator() {
            public int compare(Object lhs, Object rhs) {
                RelationTable tlhs = (RelationTable) lhs;
                RelationTable trhs = (RelationTable) rhs;

                // Rows are cast to RelationTable, so any other element type fails here; orders 2,
                // 0, 1 give questions in order 0, 1, 2.
                return tlhs.getSortOrder().compareTo(trhs.getSortOrder());
            }
        });
        // Retrieves questions items records
        for(Object q: questions) {
            // The returned list holds the record from each row's "getQuestionRecord", in the
            // sorted row order.
            result.add(ClassUtils.getValueInDestination("getQuestionRecord", q));
        }
        return result;
    }

}
