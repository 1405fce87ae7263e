package com.novell.gw.jclient.bl.om.options;

/**
 * Signature and e-card settings. The text signature and the card are switched on separately, each
 * by its own flag.
 */
public class Signature extends AbstractCloneObject
{
	private boolean promptOnAdd;
	private String signatureText = ""; //$NON-NLS-1$
	private String cardFileName; //file name of the card
	private boolean isSignatureAdded;
	private boolean isECardAdded;
	
	/**
	 * @param signatureText used signature
	 * @param isSignatureAdded flag indicates text signature have be used
	 * @param promptOnAdd flag indicates prompting on signature adding
	 * @param cardFileName used card (file name)
	 * @param isECardAdded flag indicates card have be used
	 */
	public Signature(String signatureText,
			boolean isSignatureAdded,
			boolean promptOnAdd, 
			String cardFileName, 
			boolean isECardAdded)
	{
		this.promptOnAdd = true;
		this.signatureText = signatureText;
		this.isSignatureAdded = isSignatureAdded;
		this.isECardAdded = isECardAdded;
		this.promptOnAdd = promptOnAdd;
		this.cardFileName = cardFileName;
	}

	/**
	 * Defaults are empty text and card name, prompting on add on, and neither the signature nor
	 * the card in use.
	 */
	public Signature()
	{
		this("", false, true, "", false); //$NON-NLS-1$
	}

	/**
	 * @return signature text
	 */
	public String getSignatureText()
	{
		return signatureText;
	}
	
	/**
	 * @param signatureText - signature text
	 */
	public void setSignatureText(String signatureText)
	{
		this.signatureText = signatureText;
	}

	/**
	 * @return card file name
	 */
	public String getCardFileName()
	{
		return cardFileName;
	}
	
	/**
	 * @param card - card file name
	 */
	public void setCardFileName(String card)
	{
		this.cardFileName  = card;
	}

	/**
	 * @return promptOnAdd
	 */
	public boolean isPromptOnAdd()
	{
		return this.promptOnAdd;
	}

	/**
	 * @param promptOnAdd - flag indicates prompting on signature adding
	 */
	public void setPromptOnAdd(boolean promptOnAdd)
	{
		this.promptOnAdd = promptOnAdd;
	}
	
	/**
	 * @return signature usit's flag
	 */
	public boolean isUsedSignature()
	{
		return isSignatureAdded;
	}

	/**
	 * @param isSignatureAdded - flag indicates signature text adding
	 */
	public void setUseSignature(boolean isSignatureAdded)
	{
		this.isSignatureAdded = isSignatureAdded;
	}
	
	/**
	 * @return is card using flag
	 */
	public boolean isUsedCard()
	{
		return isECardAdded;
	}
	
	/**
	 * @param isECardAdded - flag indicates ecard adding
	 */
	public void setUseECard(boolean isECardAdded)
	{
		this.isECardAdded = isECardAdded;
	}

	/**
	 * Copies all five fields through the full constructor. The String fields are immutable, so the
	 * copies can share them.
	 */
	public Object clone()
	{
		return new Signature(this.signatureText, 
				this.isSignatureAdded, 
				this.promptOnAdd,
				this.cardFileName, 
				this.isECardAdded);
	}
}
