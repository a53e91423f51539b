/*
 * Exposes the three package-private String fields of ListOperationHours through public static read
 * and write methods, each taking the target object as its first argument. No method checks for
 * null, so passing a null object throws a NullPointerException when the field is accessed.
 */
package com.garlero.atrans.retrofit.object;

public class ListOperationHours$$PackageHelper {
    public static String accessListOperationHours$FG$start_operation(ListOperationHours listOperationHours) {
        return listOperationHours.start_operation;
    }

    public static String accessListOperationHours$FG$end_operation(ListOperationHours listOperationHours) {
        return listOperationHours.end_operation;
    }

    public static String accessListOperationHours$FG$name_day(ListOperationHours listOperationHours) {
        return listOperationHours.name_day;
    }

    /**
     * Each setter stores the given reference directly, null included, with no validation or
     * trimming.
     */
    public static void accessListOperationHours$FS$start_operation(ListOperationHours listOperationHours, String start_operation) {
        listOperationHours.start_operation = start_operation;
    }

    public static void accessListOperationHours$FS$end_operation(ListOperationHours listOperationHours, String end_operation) {
        listOperationHours.end_operation = end_operation;
    }

    public static void accessListOperationHours$FS$name_day(ListOperationHours listOperationHours, String name_day) {
        listOperationHours.name_day = name_day;
    }
}
