/*
 * In-memory static slots for the current user, a message and a claim, shared across screens and
 * null until some code assigns them.
 */
package com.galtaren.claimmate.common;

import com.galtaren.claimmate.model.ClaimModel;
import com.galtaren.claimmate.model.MessageModel;
import com.galtaren.claimmate.model.UserModel;

public class Commons {
    public static UserModel thisUser;
    public static MessageModel messageModel;
    public static ClaimModel claimModel;
}
