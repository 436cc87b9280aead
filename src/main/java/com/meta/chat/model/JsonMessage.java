package com.meta.chat.model;

/**
 * Json格式的消息
 * */

public class JsonMessage extends JsonModel {
	
	JsonParams tagParams;
	
	/**
	 * 实例化JsonMessage
	 * @param	raw Json原始字符串
	 * */
	public JsonMessage(String raw) {
		super(raw);
	}
	
	/** 消息内容 json key*/
	public String getMsg() { return getString("msg");}
	/** 消息发送时间 json key*/
	public String getSendTime() { return getString("sendtime");}
	public void setSendTime(String value) { putValue("sendtime", value);}
	/** 消息接收者 json key*/
	public String getTargetName() { return getString("taname");}
	/** 消息来源(消息发送者) json key*/
	public String getName() { return getString("name");}
	/** 在线状态(消息操作类型) json key*/
	public int getMsgType() { return getInt("msgtype");}
	/** 消息后缀，用于其他信息显示 json key*/
	public JsonParams getTag() { 
		// Parsed once and cached; a later putValue("tag", ...) is not picked up by it.
		if (tagParams == null) tagParams = new JsonParams(getString("tag"));
		return tagParams;
	}
	/** 在线状态 点开看显示类型 json key*/
	public int getTagType() { return getTag().getInt("type");}
	/** 消息后缀信息内容 json key*/
	public String getTagMsg() { return getTag().getString("msg");}
	/** 消息可选项参数 json key*/
	public JsonParams getOptionParams() { return new JsonParams(getString("options"));}
	/** 聊天室：房间ID json key*/
	public int getRoom() { return getOptionParams().getInt("room");}
	/** 置顶(true)json key*/
	public void setDefaultOptions() { putValue("options", "{'top':'1','room':'0'}");}
    /** 性别 json key*/
	public int getSex(){return getInt("sex");}
	/** 附加操作信息标题 json key*/
    public String getTagTitle() {
		
		// Only tag type 5 carries "title||subtitle" in the tag message.
		if (getTagType() == 5) {
			return getTagMsg().split("\\|\\|")[0];
		}
		
		return "";
	}
	/** 附加操作信息备注 json key*/
	public String getTagSubtitle() {
		
		if (getTagType() == 5) {
			
			String[] split = getTagMsg().split("\\|\\|");
			
			if (split.length > 1) {
				return split[1];
			}
		}
		return "";
	}
	
	/** 构建显示文本*/
	public String buildDisplayText() {
		
		// Messages whose target name is "admin" are always shown as system tips. Otherwise msgtype
		// 0 means a private message, 1 someone viewing you and 2 a bottle; any other value is
		// shown as a system tip.
		String result = "";
		
		if (getTargetName().equals("admin")) {
			result = "系统提示：" + getMsg();
		} 
		else {
			
			switch (getMsgType()) {
				
				case 1:
					result = getName() + "正在看你";
					break;
				case 0:
					result = getName() + "发了私信";
					break;
				case 2:
					result = "收到“" + getName() + "”的瓶子";
					break;
				default:
					result = "系统提示：" + getMsg();
					break;
			}
		}
		
		return result;
	}
}
