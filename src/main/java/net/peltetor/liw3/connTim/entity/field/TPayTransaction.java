/*
 * Holds one payment transaction: paid and requested sums, a cash flag, acquirer and approval
 * codes, card and fiscal receipt data, sale agent credentials and receipt contacts, all
 * package-private.
 */
package net.peltetor.liw3.connTim.entity.field;

import org.simpleframework.xml.Root;

@Root(name = "PayTransaction", strict=true)
public class TPayTransaction {

	/**
	 * Starts as true, so a new transaction counts as real unless code sets it otherwise.
	 */
	boolean IsRealTransaction = true;
	/**
	 * Both sums and UseCash are boxed, so they stay null until they are set.
	 */
	Double SumPay;
	Double SumPayReq;
	Boolean UseCash;

	String AcquirerTranId;
	String ApprovalCode;
	String CancelTransaction;
	String ClientID;
	String CreateTime;
	String CreatedDT;
	String Description;
	String ExtID;
	String ExternalCall;
	String FiscalCryptoVerifCode;
	String FiscalDatetime;
	String FiscalDatetimeStr;
	String FiscalDocSN;
	String FiscalDocumentNumber;
	String FiscalMark;
	String FiscalPrinterRegnum;
	String FiscalPrinterSN;
	String FiscalShift;
	String FiscalStorageNumber;
	String IIN;
	String Invoice;
	String PAN;
	String PaymentType;
	String PosID;
	String RRN;
	String SaleAgentLogin;
	String SaleAgentPass;
	String BranchID;
	String TerminalID;
	String Transaction;
	String ReceiptEmail;
	String ReceiptPhone;
}
