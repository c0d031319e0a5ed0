/*
 * Read-only view of a scheduled activity: start and end times, all-day flag, repetition value and
 * end date.
 */
package com.brarivel.oglmapper.content.data;

import java.util.Date;

public interface ActivityPart extends IdentifiedRecord {
    Boolean getAllDay();

    Date getDateTimeEnd();

    Date getDateTimeStart();

    Boolean getRepeat();

    Long getRepeatValue();

    Date getRepeatEndDate();
}
