/*
 * Holds the absolute endpoint URL used to get or create a chat room.
 */
package com.brarerix.api_base.utils;

public class NetUrl {
    public static final String CREATE_ROOM = "https://api.company.example/api-business/api/imRoom/getOrCreateRoom";


}
