/*
 * Fixed string lists of filter, damage, service, reported-area, certificate and license choices,
 * shared as public static arrays.
 */
package com.galtaren.ladderassistinspector.common;

public class Constants {
    /**
     * Positions here line up with the codes the claim filters in ClaimsFragment take, such as 2
     * for Assigned, 6 for Carriers and 8 for Area code.
     */
    public static final String[] filter_array = {"All", "Date", "Assigned", "To Do", "Inspected", "Completed", "Carriers", "Damage type", "Area code"};
    public static final String[] damage_type = {"Fire", "Wind", "Hail", "Water", "Structural", "Vandalism", "Theft", "Flood"};
    public static final String[] service_type = {"Ladder Assist", "Full Inspection", "Re-inspection", "Desk Review"};
    public static final String[] damage_reported = {"Roof", "Interior", "Exterior", "Contents", "Other structures"};
    public static final String[] certificate_type = {"Adjuster", "Haag", "Xactimate", "OSHA", "Other"};
    public static final String[] license_type = {"Adjuster", "Contractor", "Driver", "Other"};
}
