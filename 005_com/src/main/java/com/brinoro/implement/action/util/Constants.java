package com.brinoro.implement.action.util;

import unnamed.ClassRefAnchor;

/**
 * Net action constants. Include symbols for message plain builder, constants for uploader protocol.
 */
public interface Constants {

    /**
     * Boolean.TRUE.booleanValue() is always true, so this field always holds String.class.
     * ClassRefAnchor is only referenced here and never assigned. The same pattern repeats in every
     * nested interface below.
     */
    Class<?> _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * Protocol component.
     */
    interface Protocol {

        /**
         * Always String.class, for the same reason as the outer field.
         */
        Class<?> _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

        /**
         * Http version.
         */
        String DEFAULT_VERSION = "HTTP/1.1";

        /**
         * Http schema of http://
         */
        String SCHEMA_HTTP = "http://";

        /**
         * Http schema of https://
         */
        String SCHEMA_HTTPS = "https://";

        /**
         * Supported arup file upload protocol version number.
         */
        String DEFAULT_ARUP_VERSION = "1.0";

        /**
         * Media type for protocol message.
         */
        String APPLICATION_JSON = "application/json;charset=utf-8";

        /**
         * Media type for file transfer via http protocol.
         */
        String APPLICATION_STREAM = "application/offset+octet-stream";

        /**
         * Content type label.
         */
        String CONTENT_TYPE = "content-type";

        /**
         * The path is relative and starts with a slash. It is meant to follow a schema plus host,
         * such as SCHEMA_HTTPS + Value.HOST.
         */
        String DECLARE_API_URI = "/requestUpload.api";

        /**
         * Key for http headers
         */
        interface Key {
            /**
             * Always String.class. Header names are lower case, so any comparison against received
             * header names must use the same case or ignore case.
             */
            Class<?> _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;
            String HOST = "host";
            String X_ARUP_PROCESS = "x-arup-process";
            String X_ARUP_VERSION = "x-arup-version";
            String X_ARUP_APPKEY = "x-arup-appkey";
            String X_ARUP_DEVICE_ID = "x-arup-device-id";
            String X_ARUP_SESSION_TOKEN = "x-arup-session-token";
            String X_ARUP_SIGN = "x-arup-sign";
            String X_ARUP_APPVERSION = "x-arup-appversion";
            String X_ARUP_SESSION_STATUS = "x-arup-session-status";
            String X_ARUP_USERINFO = "x-arup-userinfo";
            String X_ARUP_BIZ_RET = "x-arup-biz-ret";
            String X_ARUP_CUS_META = "x-arup-cus-meta";
            String X_ARUP_META = "x-arup-meta";
            String X_ARUP_OFFSET = "x-arup-offset";
            String X_ARUP_RANGE = "x-arup-range";
            String X_ARUP_FILE_STATUS = "x-arup-file-status";
            String X_ARUP_FILE_NAME = "x-arup-file-name";
            String X_ARUP_FILE_LENGTH = "x-arup-file-length";
            String X_ARUP_FILE_ID = "x-arup-file-id";
            String X_ARUP_REQ_OFFSET = "x-arup-req-offset";
            String X_ARUP_FILE_URL = "x-arup-file-url";
            String X_ARUP_FILE_MD5 = "x-arup-file-md5";
            String X_ARUP_REQ_OFFSET_FILE_LENGTH = "x-arup-req-offset-file-length";
            String X_ARUP_TIMESTAMP = "x-arup-timestamp";
            /**
             * The response_* keys use underscores rather than the x-arup- header style, so they do
             * not follow the header naming rule.
             */
            String RESPONSE_PORT = "response_port";
            String RESPONSE_HOST = "response_host";
            String RESPONSE_PATH = "response_path";
            String RESPONSE_OFFSET_START = "response_offset_start";
            String RESPONSE_OFFSET_LENGTH = "response_offset_length";
            String RESPONSE_ENCRYPT = "response_encrypt";
            String RESPONSE_TOKEN = "response_token";
            String X_ARUP_ERROR_CODE = "x-arup-error-code";
            String X_ARUP_ERROR_MSG = "x-arup-error-msg";
            /**
             * This is a value, not a key name. It is the flag string "1", kept alongside the keys.
             */
            String ENCRYPT_FLAG = "1";
        }

        /**
         * Constant values for http headers
         */
        interface Value {

            /**
             * Always String.class. These are values that pair with the names in Key.
             */
            Class<?> _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

            /**
             * Default host, used as the value of the Key.HOST header.
             */
            String HOST = "upload.example";

            /**
             * Value carried in Key.X_ARUP_SESSION_STATUS.
             */
            String SESSION_STATUS_RECONN = "reconn";

            /**
             * token exception
             */
            String TOKEN_EXCEPTION = "20021";

            /**
             * token not found
             */
            String TOKEN_NO_FOUND = "20020";

            /**
             * token expired
             */
            String TOKEN_EXPIRED = "20022";

            /**
             * format exception
             */
            String FORMAT_EXCEPTION = "20001";
        }
    }

    /**
     * Charset for http connection.
     */
    interface Charset {

        /**
         * Always String.class.
         */
        Class<?> _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

        /**
         * Lower-case charset label. Java charset lookup ignores case, so this also resolves to
         * UTF-8.
         */
        String UTF8 = "utf-8";

    }

    /**
     * Protocol error component which will be returned by server.
     */
    interface Error {

        /**
         * Always String.class. The codes below are strings, so compare them with equals, not with
         * numeric parsing.
         */
        Class<?> _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

        /**
         * Key for http response headers
         */
        interface Key {

            /**
             * Always String.class. These keys name result fields, not raw header names.
             */
            Class<?> _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

            /**
             * Key for server timestamp.
             */
            String SERVER_TIMESTAMP = "server_timestamp";

            /**
             * Key for final request result code.
             */
            String RESULT_CODE = "result_code";

            /**
             * Key for final request result msg.
             */
            String RESULT_MSG = "result_msg";

            /**
             * http response code.
             */
            String RESPONSE_CODE = "response_code";

            /**
             * http response message.
             */
            String RESPONSE_MSG = "response_msg";

        }

        /**
         * Response code for 200
         */
        String RESPONSE_CODE_200 = "200";

        /**
         * Response code for 403.
         */
        String RESPONSE_CODE_403 = "403";

        /**
         * Success code for server's result code.
         */
        String RESULT_CODE_SUCCESS = "success";

        /**
         * JSONException occurs in arup client
         */
        String RESULT_ERROR_PARSE_JSON_EXCEPTION = "result_error_parse_json_exception";


        /**
         * Result code is missing in response header.
         */
        String RESULT_ERROR_MISS_CODE = "result_error_miss_code";


        /**
         * Response code is missing in response header.
         */
        String RESPONSE_ERROR_MISS_CODE = "response_error_miss_code";

        /**
         * Upload token is missing in response header.
         */
        String RESULT_ERROR_MISS_TOKEN = "result_error_miss_token";

        /**
         * Timestamp has expired.
         */
        String EXPIRED_TIMESTAMP_ERROR = "10002";


    }

    /**
     * Symbols for protocol assemble.
     */
    interface Symbol {

        /**
         * Always String.class. These symbols are joined to build plain-text messages.
         */
        Class<?> _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

        String COMMA = ",";

        String COLON = ":";

        String SPACE = " ";

        /**
         * A carriage return followed by a line feed ends each line of a plain-text message.
         */
        String CRLF = "\r\n";

        /**
         * Two CRLFs, built at compile time from CRLF. This is four characters that end the header
         * block before any body.
         */
        String DOUBLE_CRLF = CRLF + CRLF;

        /**
         * Two hyphens, as used in front of a boundary marker.
         */
        String HYPHEN = "--";

        /**
         * Separator between a name and its value.
         */
        String EQUAL = "=";
    }
}
