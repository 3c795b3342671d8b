/*
 * Static fields shared across the app process: the signed-in user, a message and a claim, readable
 * and replaceable anywhere.
 */
package com.galtaren.ladderassistinspector.common;

import com.galtaren.ladderassistinspector.model.ClaimModel;
import com.galtaren.ladderassistinspector.model.MessageModel;
import com.galtaren.ladderassistinspector.model.UserModel;

public class Commons {
    public static UserModel thisUser;
    public static MessageModel messageModel;
    public static ClaimModel claimModel;
}
