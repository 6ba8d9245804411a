/*
 * Generic result holder for a network task. It carries a typed payload plus a success flag, error
 * fields, a request code, an HTTP status and the raw response, with preset user-facing error
 * messages as constants. Success is kept as a string, and the constructor sets it to "false", so a
 * model counts as failed until setTaskSuccess or setSuccess marks it otherwise.
 */
package com.zr.overseas.net;

public class BaseModel<T> {

    public static final String ERR_STR_HTTP_HOST = "未知错误！！！";

    public static final String ERR_STR_WITHOUT_NET = "您的网络没连接！！！";

    public static final String ERR_STR_HTTP_UNKNOW = "操作失败";

    public static final String ERR_STR_JSON_PARSE = "数据出错";

    public static final String ERR_STR_HTTP_TIMEOUT = "您的网络不给力，请稍后再试！！！";

    private T result;

    private String success;

    private String error;

    private String request_code;

    private String error_msg;

    /**
     * Stays 0 until setHttpstate is called.
     */
    private int httpstate;

    // 原始json响应
    private String response;

    public BaseModel()
    {
        // 默认设为失败
        setTaskFail();
    }

    public T getResult()
    {
        return result;
    }

    public void setResult(T result)
    {
        this.result = result;
    }

    public String getSuccess()
    {
        return success;
    }

    public void setSuccess(String success)
    {
        this.success = success;
    }

    public String getError()
    {
        return error;
    }

    public void setError(String error)
    {
        this.error = error;
    }

    public void setRequest_code(String request_code)
    {
        this.request_code = request_code;
    }

    public String getRequest_code()
    {
        return request_code;
    }

    public void setError_msg(String error_msg)
    {
        this.error_msg = error_msg;
    }

    public String getError_msg()
    {
        return error_msg;
    }

    /**
     * 判断任务执行是否成功<br>
     * 
     * @return
     */
    public boolean isSuccess()
    {
        // A null flag counts as failure instead of throwing.
        if (getSuccess() == null)
        {
            return false;
        }
        // The match is exact and case-sensitive on "true", "1" or "t", so "True" or "yes" count as
        // failure.
        return getSuccess().equals("true") || getSuccess().equals("1") || getSuccess().equals("t");
    }

    /**
     * 设置任务执行成功时状态<br>
     * void
     */
    public void setTaskSuccess()
    {
        setSuccess("true");
    }

    /**
     * 设置任务执行失败时状态<br>
     * void
     */
    public void setTaskFail()
    {
        setSuccess("false");
    }

    public void setHttpstate(int httpstate)
    {
        this.httpstate = httpstate;
    }

    public int getHttpstate()
    {
        return this.httpstate;
    }

    public String getResponse()
    {
        return response;
    }

    public void setResponse(String response)
    {
        this.response = response;
    }

}
