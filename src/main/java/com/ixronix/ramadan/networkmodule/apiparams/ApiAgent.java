package com.ixronix.ramadan.networkmodule.apiparams;

import java.util.Arrays;

/**
 * Describes one API call: the endpoint, GET or POST, request parameter names and values, the JSON
 * array to read, and the keys to take from each element.
 */
public class ApiAgent {

    private String fullApiLink;
    private String jsonArrayIndex;
    private boolean isPostRequest = false;
    private String[] requestParameterArray;
    private String[] requestParameterValueArray;
    private String[] responseKeyArray;

    /**
     * The arrays are kept by reference, not copied, so later changes to them by a caller show up
     * here. Names and values sit in separate arrays, so each value belongs at its name's index.
     */
    public ApiAgent(String fullApiLink, boolean isPostRequest, String[] requestParameterArray, String[] requestParameterValueArray, String jsonArrayIndex, String[] responseKeyArray) {
        this.fullApiLink = fullApiLink;
        this.jsonArrayIndex = jsonArrayIndex;
        this.isPostRequest = isPostRequest;
        this.requestParameterArray = requestParameterArray;
        this.requestParameterValueArray = requestParameterValueArray;
        this.responseKeyArray = responseKeyArray;
    }

    /**
     * @return Returns Full API Link; e.g:  domain/apiName.php (without parameter)
     */
    public String getFullApiLink() {
        return fullApiLink;
    }

    /**
     * @return Returns JSON Array Name; e.g:  "NewsList" etc.
     */
    public String getJsonArrayIndex() {
        return jsonArrayIndex;
    }

    /**
     * @return Returns All Request Parameters  in "String" Array format.
     */
    public String[] getRequestParameterArray() {
        return requestParameterArray;
    }

    /**
     * @return Returns All Request Parameter Values  in "String" Array format.
     */
    public String[] getRequestParameterValueArray() {
        return requestParameterValueArray;
    }

    /**
     * @return Returns All Response Keys  in "String" Array format.
     */
    public String[] getResponseKeyArray() {
        return responseKeyArray;
    }

    /**
     * @return If it is POST Request method then returns TRUE. If it is GET Request method then returns FALSE.
     */
    public boolean isPostRequest() {
        return isPostRequest;
    }

    /**
     * Arrays.toString prints a null array as "null", so agents with no response keys still print.
     */
    @Override
    public String toString() {
        return "ApiAgent{" +
                "fullApiLink='" + fullApiLink + '\'' +
                ", jsonArrayIndex='" + jsonArrayIndex + '\'' +
                ", isPostRequest=" + isPostRequest +
                ", requestParameterArray=" + Arrays.toString(requestParameterArray) +
                ", requestParameterValueArray=" + Arrays.toString(requestParameterValueArray) +
                ", responseKeyArray=" + Arrays.toString(responseKeyArray) +
                '}';
    }
}
