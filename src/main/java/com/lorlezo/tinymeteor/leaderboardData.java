/*
 * Sends one player's leaderboard entry to a remote server and records the outcome. The constructor
 * puts the player key, game id, prestige level and highest level into the query string of URL.
 * sendRequest serializes the given object to JSON, sends it as the body of a GET to that URL and
 * returns at once. The libGDX listener later either stores the reply text and sets gotString, or
 * sets exactly one of the error flags, so callers must poll these fields.
 */
package com.lorlezo.tinymeteor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Json;

public class leaderboardData extends Net.HttpRequest {

	boolean requestError;
	boolean completeError;
	boolean exceptionError;
	boolean cancelError;

	String URL = "";
	String responseJson;

	boolean gotString;

	public leaderboardData(String gID, long pLevel, long hLevel, String playerID){
		// responseJson holds this placeholder, and gotString stays false, until a 200 reply
		// arrives.
		this.responseJson = "niets";
		gotString = false;

		URL = "http://game-server.example/postShowerLeaderboard.php?key="+playerID+"&gameID=" + gID + "&prestigeLevel=" + pLevel + "&highestLevel=" + hLevel + "&blankSpace=Taylor";
	}

	public void sendRequest(Object requestObject){

		Json json = new Json();
		String requestJson = json.toJson(requestObject);

		// A separate request object is sent; only the URL field of this instance is used.
		Net.HttpRequest httpGet = new Net.HttpRequest(Net.HttpMethods.GET);
		httpGet.setUrl(URL);
		httpGet.setContent(requestJson);
		httpGet.setHeader("Content-Type", "application/json");
		httpGet.setHeader("Accept","application/json");
		Gdx.net.sendHttpRequest(httpGet, new Net.HttpResponseListener(){

			@Override
			public void handleHttpResponse(Net.HttpResponse response) {

				// On any status other than 200, requestError is set and responseJson keeps its
				// previous text.
				if (response.getStatus().getStatusCode() != 200) {
					System.out.println("Request Failed");
					requestError=true;
					return;
				}
				responseJson = response.getResultAsString();


				try{
					System.out.println(responseJson);
					System.out.println(URL);

					gotString = true;
				}catch(Exception e){
					exceptionError = true;
					e.printStackTrace();
				}
			}

			@Override
			public void failed(Throwable t) {
				// failed is called when no response is received at all, as opposed to a non-200
				// status.
				completeError = true;
				System.out.println("Request Failed Completely");


			}

			@Override
			public void cancelled() {
				cancelError=true;
				System.out.println("request cancelled");

			}

		});
	}

}
