/*
 * Holds a JSON payload with file-transfer settings, an activity flag and an optional error code
 * and text, and converts the nested cloud settings into a MyFileInfo. getFileInfo copies host,
 * port, directory, credentials and active mode from cloudInfo. It then picks a FileProtocol from
 * the cloud type and puts the matching scheme in front of the host when the host lacks it.
 */
package net.peltetor.liw3.connTim.rest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.peltetor.liw3.connComon.FileProtocol;
import net.peltetor.liw3.connComon.MyFileInfo;

public class ServerDataInfo implements Serializable {

    @SerializedName("company_id")
    Integer company_id;
    @SerializedName("apkversionfilename")
    private String apkVersionFilename;
    @SerializedName("ftp")
    CloudInfoTIM cloudInfo;
    @SerializedName("url")
    String url;
    @SerializedName("active")
    int active;
    @SerializedName("Error_Code")
    Integer error_code;
    @SerializedName("Error")
    String error_description;

    public ServerDataInfo() {
    }

    /**
     * cloudInfo must be set and its port must parse as an integer; otherwise this throws
     * NullPointerException or NumberFormatException.
     */
    public MyFileInfo getFileInfo() {
        final MyFileInfo res = new MyFileInfo();
        res.setHost(cloudInfo.getUrl());
        res.setPort(Integer.parseInt(cloudInfo.getPort()));
        res.setServerDir(cloudInfo.getDir());
        res.setLogin(cloudInfo.getLogin());
        res.setPassword(cloudInfo.getPass());
        res.setActiveMode(cloudInfo.isActiveFtp());

        // Each case maps the cloud type to the FileProtocol of the same name; a null cloud type
        // throws when the switch runs.
        switch (cloudInfo.getCloudType()) {
            case FTP:
                res.setProtocol(FileProtocol.FTP);

                if (res.getHost().indexOf("ftp://") != 0)
                    res.setHost("ftp://" + res.getHost());

                break;
            case FTPS:
                res.setProtocol(FileProtocol.FTPS);

                if (res.getHost().indexOf("ftps://") != 0)
                    res.setHost("ftps://" + res.getHost());

                break;
            // POST keeps the host exactly as given.
            case POST:
                res.setProtocol(FileProtocol.POST);
                break;
            case WEBDAV:
                res.setProtocol(FileProtocol.WEBDAV);

                if (res.getHost().indexOf("http://") != 0 && res.getHost().indexOf("https://") != 0)
                    res.setHost("http://" + res.getHost());
                break;
            case UNKNOWN:
                res.setProtocol(FileProtocol.UNKNOWN);
                break;
        }
        return res;
    }

    public int getActive()
    {
        return active;
    }
    public void setActive(int active)
    {
        this.active = active;
    }
    public boolean isActive()
    {
        // Only 1 counts as active; 0 or any other number is inactive.
        return active == 1;
    }

    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public CloudInfoTIM getCloudInfo() {
        return cloudInfo;
    }
    public void setCloudInfo(CloudInfoTIM cloudInfo) {
        this.cloudInfo = cloudInfo;
    }
    public Integer getCompany_id() {
        return company_id;
    }
    public void setCompany_id(Integer company_id) {
        this.company_id = company_id;
    }
    public String getApkVersionFilename()
    {
        return apkVersionFilename;
    }
    public void setApkVersionFilename(String apkVersionFilename)
    {
        this.apkVersionFilename = apkVersionFilename;
    }
    public String getError_description() {
        return error_description;
    }
    public void setError_description(String error_description) {
        this.error_description = error_description;
    }
    public Integer getError_code() {
        return error_code;
    }
    public void setError_code(Integer error_code) {
        this.error_code = error_code;
    }
}
