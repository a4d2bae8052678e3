/*
 * Unpacks a login reply, given as rows whose first column is a key, into a caller-supplied
 * UserEntity. Load uppercases each key and dispatches on it: simple keys set one field, and XML
 * keys go to the parse*XDat helpers, which read XML through MyStringUtils.parseXDat and rethrow
 * failures with their own name prefixed. PROBLEM rows add alarm templates to problems. Any
 * exception stops the loop and makes Load return false, keeping what earlier rows already wrote.
 * Row order matters, because CLOUD_PARAM reads the company id and PROBLEM reads the user id as set
 * so far.
 */
package net.peltetor.liw3.connLiw;

import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.peltetor.liw3.connComon.FileProtocol;
import net.peltetor.liw3.connComon.constant.Const;
import net.peltetor.liw3.connComon.constant.MyStringUtils;
import net.peltetor.liw3.connComon.constant.PaymentSystem;
import net.peltetor.liw3.connComon.entity.UserEntity;
import net.peltetor.liw3.connComon.enums.ImportanceLevel;
import net.peltetor.liw3.connLiw.entity.model.AgentXDat;
import net.peltetor.liw3.connLiw.entity.model.CloudParamXDat;
import net.peltetor.liw3.connLiw.entity.model.CompanyXDat;
import net.peltetor.liw3.connLiw.entity.model.GroupXDat;
import net.peltetor.liw3.connLiw.rest.dto.MResDto;
import net.peltetor.liw3.room.entity.MessageProblemType;
import net.peltetor.liw3.room.entity.MessageTemplateEntity;

public class LoginUnpack {


   public class UserAddress implements Serializable {
        public String _txt;
        public String _linked;
        public double _lonX;
        public double _latY;
        public String _answer_txt;

        /**
         * Splits on runs of semicolons and accepts exactly two parts, longitude then latitude.
         * "37.6;55.7" sets 37.6 and 55.7, while an empty string or another part count leaves both
         * unchanged, and a non-numeric part throws NumberFormatException.
         */
        public void setPoint(String point) {
            if (!TextUtils.isEmpty(point)) {
                List<String> list = Arrays.asList(point.split("[;]+"));
                if (list.size() == 2) {
                    _lonX = Double.parseDouble(list.get(0));
                    _latY = Double.parseDouble(list.get(1));
                }
            }
        }
    }

    public class UserSmena implements Serializable {
        public int _startMinute;
        public int _durationMinute;
        public String smena;
    }



    /**
     * Points at the entity passed to Load, which is modified in place.
     */
    public UserEntity res = null;
    /**
     * Load never clears this list, so calling it again appends further templates.
     */
    public List<MessageTemplateEntity> problems = new ArrayList<>();
    public int lastCommandId = 0;
    public UUID sessId = Const.EMPTY_GUID;


    /**
     * Keys are trimmed and uppercased, missing second and third columns become empty strings, and
     * unknown keys are skipped. A null key, a bad number or a bad UUID throws inside the try and
     * yields false.
     */
    public boolean Load(UserEntity cur, List<MResDto.MRow5> m) {
        res = cur;

        try {
            for (MResDto.MRow5 ms : m) {
                String key = ms.v1.trim().toUpperCase();
                String val = MyStringUtils.parseString(ms.v2, "").trim();
                String val3 = MyStringUtils.parseString(ms.v3, "").trim();


                switch (key) {
                    case "USR_ID":
                        res.setUserId(UUID.fromString(val.toUpperCase()));

                        break;
                    case "SES_ID":
                        sessId = UUID.fromString(val.toUpperCase());
                        break;
                    case "CAB_ID":
                        res.setCabId(Integer.parseInt(val));
                        break;
                    case "COM_ID":
                        res.setCompanyID(Integer.parseInt(val));
                        break;
                    // The flag is set whenever the key appears, whatever its value; without the
                    // key the entity's current value stays.
                    case "DEBUG":
                        res.setDebug(true);

                        break;
                    case "AGENT_ID":
                        res.setAgentId(Integer.parseInt(val));
                        break;
                    case "OFFICE_ID":
                        res.setOfficeId(Integer.parseInt(val));
                        break;
                    case "GROUP_ID":
                        res.setGroupId(Integer.parseInt(val));
                        break;
                    case "FIRST_NAME":
                        res.setFirstName(val);
                        break;
                    case "LAST_NAME":
                        res.setLastName(val);
                        break;
                    case "LAST_COMMAND":
                        lastCommandId = Integer.parseInt(val);
                        break;
                    case "GROUP_NAME":
                        res.setGroupName(val);
                        break;
                    case "OPTIONS":
                        parseAgentXDat(val);

                        break;
                    case "CLOUD_PARAM":
                        // Uses the company id the entity holds at this point, so a COM_ID row must
                        // come earlier for the new id to become the server directory.
                        parseCloudParamXDat(cur.getCompanyID(), val);
                        break;
                    case "GROUP":
                        parseGroupXDat(val);

                        break;

                    case "COMPANY":
                        parseCompanyXDat(val);
                        break;

                    case "EVENT_TIMEOUT":
                        res.setTaskTimeoutDif(Integer.parseInt(val));
                        break;
                    case "EVENT_LATE":
                        res.setTaskLateDif(Integer.parseInt(val));
                        break;

                    case "PROBLEM":
                        // Each PROBLEM row adds one template with the third column as text, tied
                        // to the current user id and marked with alarm importance.
                        MessageTemplateEntity p = new MessageTemplateEntity();
                        p.setUserGuid(res.getUserId());
                        p.setMessage(val3);
                        p.setProblem_type(MessageProblemType.PROBLEM.code());
                        p.setImportance(ImportanceLevel.ALARM);
                        problems.add(p);
                        break;
                }
            }


            return true;
        } catch (Exception e) {
            Log.e("LAA", "LoginUnpack.Load() " + e.getMessage());
            return false;
        }
    }

    private void parseCompanyXDat(String val) throws Exception {
        try {
            CompanyXDat g = MyStringUtils.parseXDat(val, CompanyXDat.class);

            // parseXDat returns null instead of throwing, so null is turned into an exception here
            // to make Load fail.
            if (g == null) {
                throw new Exception("Error g==null");
            }

            res.getCompany().setWsFree(g.taskIcon.ws_free);
            res.getCompany().setWsPlaning(g.taskIcon.ws_planing);
            res.getCompany().setWsBorse(g.taskIcon.ws_borse);
            res.getCompany().setWsSent(g.taskIcon.ws_sended);
            res.getCompany().setWsRejected(g.taskIcon.ws_rejected);
            res.getCompany().setWsAccepted(g.taskIcon.ws_accepted);
            res.getCompany().setWsMoveto(g.taskIcon.ws_moveto);
            res.getCompany().setWsStarted(g.taskIcon.ws_started);
            res.getCompany().setWsComplete(g.taskIcon.ws_complete);
            res.getCompany().setWsBroken(g.taskIcon.ws_broken);

            // A missing map key is stored as an empty string rather than null.
            if (g.yandexMapKey == null) {
                g.yandexMapKey="";
            }

            res.getCompany().setYandexKey(g.yandexMapKey);

        } catch (Exception e) {
            throw new Exception("LoginUnpack.parseCompanyXDat()" + e.getMessage());
        }
    }

    private void parseGroupXDat(String val) throws Exception {
        try {
            GroupXDat g = MyStringUtils.parseXDat(val, GroupXDat.class);

            if (g == null || g.topt==null) {
                throw new Exception("Error g == null || g.topt==null");
            }

            // The list is cleared only after the XML parsed, so a failed parse keeps the previous
            // phones. Exact empty strings are skipped, and the rest keep their order 1 to 5.
            res.getPhoneDispatcher().clear();
            if (!"".equals(g.topt.phone1)) res.getPhoneDispatcher().add(g.topt.phone1);
            if (!"".equals(g.topt.phone2)) res.getPhoneDispatcher().add(g.topt.phone2);
            if (!"".equals(g.topt.phone3)) res.getPhoneDispatcher().add(g.topt.phone3);
            if (!"".equals(g.topt.phone4)) res.getPhoneDispatcher().add(g.topt.phone4);
            if (!"".equals(g.topt.phone5)) res.getPhoneDispatcher().add(g.topt.phone5);


            res.setFreqSend(g.topt.request_sec);
            res.setEnabReject(g.topt.enab_reject);
            res.setHideAcceptedStatus(g.topt.hide_accepted_status);
            res.setHideMoveToStatus(g.topt.hide_moveto_status);
            res.setHideStartedStatus(g.topt.hide_started_status);
            res.setShowStockTask(g.topt.show_stock);



        } catch (Exception e) {
            throw new Exception("LoginUnpack.parseGroupXDat()" + e.getMessage());
        }
    }


    private void parseAgentXDat(String val) throws Exception {
        try {
            AgentXDat a = MyStringUtils.parseXDat(val, AgentXDat.class);

            if (a == null || a.aopt == null || a.topt==null) {
                throw new Exception("Error a == null || a.aopt==null || a.topt==null");
            }

            // These three are stored before the payment type is read, so they stay set even if
            // that part later throws.
            res.setSaveTime(a.topt.save_time);
            res.setSaveCorner(a.topt.save_corner);
            res.setSaveDistance(a.topt.seve_distance);

            String pay_typ=a.aopt.pay_typ;
            // The match is case-sensitive: "IBox" gives code 1, "Sber" code 2, and anything else
            // NOTUSE with code 0, so MAXIDOM and MODUL are never chosen here. A null type throws.
            switch (pay_typ) {
                case "IBox" :
                    res.setPaymentSystem(PaymentSystem.IBOX.code());
                    break;
                case "Sber" :
                    res.setPaymentSystem(PaymentSystem.SBER.code());
                    break;
                default :
                    res.setPaymentSystem(PaymentSystem.NOTUSE.code());
                    break;
                }

            res.setPaymentLogin(a.aopt.pay_login);
            res.setPaymentPassword(a.aopt.pay_passw);


        } catch (Exception e) {
            throw new Exception("LoginUnpack.parseAgentXDat()" + e.getMessage());
        }
    }


    private void parseCloudParamXDat(int companyId, String val) throws Exception {
        try {
            CloudParamXDat c = MyStringUtils.parseXDat(val, CloudParamXDat.class);

            if (c == null) {
                throw new Exception("Error CloudParamXDat cloud==null");
            }

            if (!c.isOk()) {
                throw new Exception("Error CloudParamXDat " + val);
            }

            // Credentials, mode, domain and directory are written before the address is checked,
            // so they stay applied if a later step throws.
            res.getFileInfo().setLogin(c.login);
            res.getFileInfo().setPassword(c.passw);
            res.getFileInfo().setActiveMode(c.activ_ftp);
            res.getFileInfo().setDomen(c.domen);
            // The server directory is the company id as text, e.g. 42 becomes "42".
            res.getFileInfo().setServerDir(Integer.toString(companyId));

            // проанализирую адресс
            String[] addr = c.addr.split(":");

            if (addr.length < 2) {
                throw new Exception("Incorrect addr=" + c.addr);
            }

            if (addr.length == 2) {
                res.getFileInfo().setPort(0);  // значение порта по умолчанию для протоколов
            } else {
                res.getFileInfo().setPort(Integer.parseInt(addr[addr.length - 1]));  //порт
            }

            // весь адрес без порта
            res.getFileInfo().setHost(addr[0] + ":" + addr[1]);

            switch (c.typ) {  // тип ftp, webdav
                case "FTP":
                    if (res.getFileInfo().getHost().indexOf("ftps://") == 0) {
                        res.getFileInfo().setProtocol(FileProtocol.FTPS);
                    } else if (res.getFileInfo().getHost().indexOf("ftp://") == 0) {
                        res.getFileInfo().setProtocol(FileProtocol.FTP);
                    } else {
                        throw new Exception("Inccorect typ=" + c.typ + " addr=" + c.addr);
                    }

                    break;
                case "WebDAV":
                    if (res.getFileInfo().getHost().indexOf("https://") == 0 || res.getFileInfo().getHost().indexOf("http://") == 0) {
                        res.getFileInfo().setProtocol(FileProtocol.WEBDAV);
                    } else {
                        throw new Exception("Inccorect typ=" + c.typ + " addr=" + c.addr);
                    }

                    break;
                case "POST":
                    res.getFileInfo().setProtocol(FileProtocol.POST);
                    break;
                default:
                    throw new Exception("Error CloudParamXDat Incorrect type=" + c.typ);
            }

        } catch (Exception e) {
            // Every failure is rethrown with this method's name prepended, which Load logs before
            // returning false.
            throw new Exception("LoginUnpack.parseCloudParamXDat() " + e.getMessage());
        }
    }

}
