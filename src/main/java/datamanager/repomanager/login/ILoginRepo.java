/*
 * Contract for sending a ReqLogin together with a language and getting back an i_2.
 */
package datamanager.repomanager.login;

import datamanager.model.login.ReqLogin;

import xe.i_2;

public interface ILoginRepo {
    i_2 loginReq(ReqLogin reqLogin, String language);
}
