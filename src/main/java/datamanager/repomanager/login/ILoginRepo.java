/*
 * Contract for sending a ReqLogin together with a language and getting back an Observable.
 */
package datamanager.repomanager.login;

import datamanager.model.login.ReqLogin;

import io.reactivex.Observable;

public interface ILoginRepo {
    Observable loginReq(ReqLogin reqLogin, String language);
}
