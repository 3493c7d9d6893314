package com.brarerix.api_base.model;

import java.io.Serializable;

/**
 * A member invited to a group call (element of CustomContentGroup.selectUserList).
 */
public class GroupCallMember implements Serializable {
}
