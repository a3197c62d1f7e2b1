/*
 * Keeps workflow to-do records (CommonSchedule) through their life. addProcessSchedule and its
 * list and JSON variants insert one pending record per user, with dealFlag "0" and toPath
 * "/process/deal". Later, deal, dealProcessSchedule and closeProcessInstance set dealFlag "1" and
 * record the handler and time, and the last two also point toPath at "/process/historyActInst".
 * The three query methods load every matching row from the mapper and cut the requested page in
 * memory. For each process key and table, a BusinessProcess row supplies an app path, a
 * name-lookup SQL template and connection settings for a separate database, which getBusinessname
 * and changeBusinessStatus use through DBTools. The service keeps no state of its own beyond the
 * injected mappers.
 */
package com.norvatia.framework.common.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.norvatia.framework.common.mapper.BusinessProcessMapper;
import com.norvatia.framework.common.mapper.CommonMapper;
import com.norvatia.framework.common.mapper.CommonScheduleMapper;
import com.norvatia.framework.common.model.BusinessProcess;
import com.norvatia.framework.common.model.CommonSchedule;
import com.norvatia.framework.common.service.CommonScheduleService;
import com.norvatia.framework.system.mapper.SysUserMapper;
import com.norvatia.framework.system.model.SysUser;
import com.norvatia.framework.tools.RedisKeyValueTools.SystemRedisTools;
import com.norvatia.tools.DBTools;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.Pages;
import com.norvatia.tools.model.common.ResultJSON;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("CommonScheduleService")/* 注解将该类纳入Spring管理 */
public class CommonScheduleServiceImpl implements CommonScheduleService {
	/**
	 * Reads and writes the to-do records used by the query, create, deal and reassign methods.
	 */
	@Autowired
	CommonScheduleMapper commonScheduleMapper;
	@Autowired
	CommonMapper commonMapper;
	/**
	 * Looks up the BusinessProcess config by process definition key and table name; used when
	 * creating records, looking up business names and writing status back.
	 */
	@Autowired
	BusinessProcessMapper businessProcessMapper;
	/**
	 * Used only by the single-user addProcessSchedule, to read the assignee's code and display
	 * name.
	 */
	@Autowired
	SysUserMapper sysUserMapper;

	/**
	 * 查询用户未办理的待办，分页返回
	 * 
	 * @param page
	 *            当前页码
	 * @param rows
	 *            页面行数
	 * @param queryDateStart
	 *            查询开始日期
	 * @param queryDateEnd
	 *            查询结束日期
	 * @return JSON字符串
	 */
	@Override
	public ResultJSON queryByUserId(int page, int rows, String userId, String businessName, String queryDateStart,
			String queryDateEnd) {
		ResultJSON resultJSON = null;
		List<CommonSchedule> list = commonScheduleMapper.selectByUserId(userId, businessName, queryDateStart, queryDateEnd);
		// Pages in memory over the full list: with page 3, rows 10 and 25 rows, from is min(20,
		// 25) = 20 and the sublist runs from 20 to 25, giving 5 items, while the total stays 25. A
		// page past the end makes from equal to size and yields an empty page. page must be at
		// least 1, since page 0 makes from negative and subList throws.
		int from = Math.min((page - 1) * rows, list.size());
		resultJSON = JSONTools.toResultJSON(new Pages(list.size(), list.subList(from, Math.min(from + rows, list.size()))));
		return resultJSON;
	}

	/**
	 * 查询用户已办理的待办，分页返回
	 * 
	 * @param page
	 *            页码
	 * @param rows
	 *            行数
	 * @param queryDateStart
	 *            查询开始日期
	 * @param queryDateEnd
	 *            查询结束日期
	 * @return JSON字符串
	 */
	@Override
	public ResultJSON queryHistoryByUserId(int page, int rows, String userId, String businessName, String queryDateStart,
			String queryDateEnd) {
		ResultJSON resultJSON = null;
		List<CommonSchedule> list = commonScheduleMapper.selectHistoryByUserId(userId, businessName, queryDateStart, queryDateEnd);
		// Same in-memory paging as queryByUserId, over the rows the user has already handled.
		int from = Math.min((page - 1) * rows, list.size());
		resultJSON = JSONTools.toResultJSON(new Pages(list.size(), list.subList(from, Math.min(from + rows, list.size()))));
		return resultJSON;
	}

	/**
	 * 查询流程实例的全部待办，分页返回
	 * 
	 * @param page
	 *            页码
	 * @param rows
	 *            行数
	 * @param processInstanceId
	 *            流程实例Id
	 * @return JSON字符串
	 */
	@Override
	public ResultJSON queryByProcessInstanceId(int page, int rows, String processInstanceId) {
		ResultJSON resultJSON = null;
		List<CommonSchedule> list = commonScheduleMapper.selectByProcessInstanceIdAll(processInstanceId);
		// Same paging; the total is the count of all records for the instance, handled or not.
		int from = Math.min((page - 1) * rows, list.size());
		resultJSON = JSONTools.toResultJSON(new Pages(list.size(), list.subList(from, Math.min(from + rows, list.size()))));
		return resultJSON;
	}

	/**
	 * 删除待办事项
	 * 
	 * @param id
	 *            待办事项ID
	 * @return JSON字符串
	 */
	@Override
	public ResultJSON deleteById(String id) {
		// The mapper's result is ignored, so an unknown id still yields a success result.
		commonScheduleMapper.deleteByPrimaryKey(id);
		return JSONTools.toResultJSON("");
	}

	/**
	 * 办理流程中的待办事项
	 * 
	 * @param id
	 *            待办事项ID
	 * @param userId
	 *            办理人ID
	 * @return JSON字符串
	 */
	@Override
	public ResultJSON deal(String id, String userId) {
		// The id must exist; a missing record comes back null and the next line throws.
		CommonSchedule schedule = commonScheduleMapper.selectByPrimaryKey(id);
		// Marks the record handled with "1", the opposite of the "0" set in
		// getProcessCommonSchedule; unlike dealProcessSchedule, toPath is left unchanged here.
		schedule.setDealFlag("1");
		schedule.setDealUser(new SysUser(userId));
		schedule.setDealTime(new Date());
		commonScheduleMapper.updateByPrimaryKey(schedule);
		return JSONTools.toResultJSON("");
	}

	/**
	 * 增加流程中的代办事项
	 * 
	 * @param userId
	 * @param processName
	 * @param processInstanceId
	 * @param taskId
	 * @param processDefinitionKey
	 * @param startUserId
	 * @param startTime
	 * @param businessId
	 * @param tableName
	 * @return JSON字符串
	 */
	@Override
	public ResultJSON addProcessSchedule(String userId, String processName, String processInstanceId, String taskId,
			String processDefinitionKey, String startUserId, Date startTime, String businessId, String tableName) {
		String toAppPath = "";
		String businessName = "";
		// Pending records open the deal page; dealProcessSchedule and closeProcessInstance later
		// switch this to the history page.
		String toPath = "/process/deal";
		// The user must exist, since its code and description are read without a null check.
		SysUser user = sysUserMapper.selectByPrimaryKey(userId);
		//业务信息
		BusinessProcess businessProcess = businessProcessMapper.selectByProcessKeyTableName(processDefinitionKey,
				tableName);
		// Without a matching BusinessProcess the record is still inserted, with an empty business
		// name and app path and no external query. With one, getBusinessname fetches the same
		// config again and runs its name SQL.
		if (businessProcess != null) {
			businessName = getBusinessname(processDefinitionKey, tableName, businessId);
			toAppPath = businessProcess.getPathApp();
		} else {
			businessName = "";
			toAppPath = "";
		}
		// nextUserId receives the user's code rather than the userId passed in, and nextUserName
		// receives its description.
		CommonSchedule commonSchedule = getProcessCommonSchedule("process", processName, businessId, businessName,
				taskId, processInstanceId, processDefinitionKey, user.getUserCode(), user.getUserDesc(), startUserId,
				startTime, toPath, toAppPath);
		commonScheduleMapper.insert(commonSchedule);
		return JSONTools.toResultJSON("");
	}

	/***
	 * 增加流程中的代办事项
	 * 
	 * @param users
	 * @param processName
	 * @param processInstanceId
	 * @param taskId
	 * @param processDefinitionKey
	 * @param startUserId
	 * @param startTime
	 * @param businessId
	 * @param tableName
	 * @return
	 */
	@Override
	public ResultJSON addProcessSchedule(List<SysUser> users, String processName, String processInstanceId,
			String taskId, String processDefinitionKey, String startUserId, Date startTime, String businessId,
			String tableName) {
		// One insert per list entry, using only its id. Duplicate entries give duplicate records,
		// and an empty list inserts nothing but still returns success.
		for (int i = 0; i < users.size(); i++) {
			addProcessSchedule(users.get(i).getId(), processName, processInstanceId, taskId, processDefinitionKey,
					startUserId, startTime, businessId, tableName);
		}
		return JSONTools.toResultJSON("");
	}

	/***
	 * 解析用户JSON，增加流程中的代办事项
	 * 
	 * @param users
	 * @param processName
	 * @param processInstanceId
	 * @param taskId
	 * @param processDefinitionKey
	 * @param startUserId
	 * @param startTime
	 * @param businessId
	 * @param tableName
	 * @return
	 */
	@Override
	public ResultJSON addProcessScheduleUsers(String users, String processName, String processInstanceId, String taskId,
			String processDefinitionKey, String startUserId, Date startTime, String businessId, String tableName) {
		// The TypeReference keeps the element type so fastjson builds SysUser objects rather than
		// maps; only each id is used afterwards.
		List<SysUser> list = JSON.parseObject(users, new TypeReference<List<SysUser>>() {
		});
		return addProcessSchedule(list, processName, processInstanceId, taskId, processDefinitionKey, startUserId,
				startTime, businessId, tableName);
	}

	/**
	 * 创建流程待办事项对象
	 * 
	 * @return 待办事项
	 */
	private CommonSchedule getProcessCommonSchedule(String dealType, String processName, String businessId,
			String businessName, String taskId, String processInstanceId, String processDefinitionKey,
			String nextUserCode, String nextUserName, String startUserId, Date startTime, String toPath,
			String toAppPath) {
		// Builds the record in memory only; the caller inserts it. addTime is the creation moment,
		// while startTime is the process start passed in.
		CommonSchedule commonSchedule = new CommonSchedule();
		commonSchedule.setName(processName);
		commonSchedule.setToAppPath(toAppPath);
		commonSchedule.setBusinessId(businessId);
		commonSchedule.setBusinessName(businessName);
		commonSchedule.setAddTime(new Date());
		commonSchedule.setDealFlag("0");
		commonSchedule.setDealType(dealType);
		commonSchedule.setProcessId(processInstanceId);
		commonSchedule.setProcessKey(processDefinitionKey);
		commonSchedule.setTaskId(taskId);
		commonSchedule.setToPath(toPath);
		commonSchedule.setNextUserId(nextUserCode);
		commonSchedule.setNextUserName(nextUserName);
		// startUser carries only the id, with no other user fields.
		commonSchedule.setStartUser(new SysUser(startUserId));
		commonSchedule.setStartTime(startTime);
		return commonSchedule;
	}

	/**
	 * 根据taskId办理流程中的待办事项
	 * 
	 * @param taskId
	 *            任务节点ID
	 * @param dealUserId
	 *            办理人ID
	 * @param flag
	 *            审批状态，0为审批中，1为驳回，其他为撤回
	 * @return JSON字符串
	 */
	@Override
	public ResultJSON dealProcessSchedule(String taskId, String dealUserId, String flag) {
		String toPath = "/process/historyActInst";
		Date date = new Date();
		String status = "";
		// All records sharing the task, one per candidate user, are closed together with the same
		// handler and one shared timestamp.
		List<CommonSchedule> list = commonScheduleMapper.selectByTaskId(taskId);
		for (int i = 0; i < list.size(); i++) {
			CommonSchedule commonSchedule = list.get(i);
			commonSchedule.setDealUser(new SysUser(dealUserId));
			commonSchedule.setDealFlag("1");
			commonSchedule.setDealTime(date);
			commonSchedule.setToPath(toPath);
			commonScheduleMapper.updateByPrimaryKey(commonSchedule);
		}
		if (flag.equals("0")) {
			status = "\u5ba1\u6279\u4e2d";
		} else if (flag.equals("1")) {
			status = "\u9a73\u56de";
		} else {
			status = "\u64a4\u56de";
		}
		return JSONTools.toResultJSON("");
	}

	/**
	 * 结束流程
	 * 
	 * @param processInstanceId
	 *            流程实例ID
	 * @return JSON字符串
	 */
	@Override
	public ResultJSON closeProcessInstance(String processInstanceId) {
		String toPath = "/process/historyActInst";
		Date date = new Date();
		// Only records still marked "0" are closed; handled ones keep their original handler and
		// time. The handler is set to the fixed id "0" because no user is passed in.
		List<CommonSchedule> list = commonScheduleMapper.selectByProcessInstanceId(processInstanceId);
		for (int i = 0; i < list.size(); i++) {
			CommonSchedule commonSchedule = list.get(i);
			if (commonSchedule.getDealFlag().equals("0")) {
				commonSchedule.setDealFlag("1");
				commonSchedule.setDealUser(new SysUser("0"));
				commonSchedule.setDealTime(date);
				commonSchedule.setToPath(toPath);
				commonScheduleMapper.updateByPrimaryKey(commonSchedule);
			}
		}
		return JSONTools.toResultJSON("");
	}

	/**
	 * 增加流程抄送项，当前不做处理
	 * 
	 * @return JSON字符串
	 */
	@Override
	public ResultJSON addNotifySchedule(String userId, String processName, String processInstanceId, String taskId,
			String processDefinitionKey, String startUserId, Date startTime, String businessId, String businessName) {
		return JSONTools.toResultJSON("");
	}

	/**
	 * 增加流程抄送项，当前不做处理
	 * 
	 * @return JSON字符串
	 */
	@Override
	public ResultJSON addNotifySchedule(List<SysUser> users, String processName, String processInstanceId,
			String taskId, String processDefinitionKey, String startUserId, Date startTime, String businessId,
			String businessName) {
		return JSONTools.toResultJSON("");
	}

	/**
	 * Reassigns every record of the task to nextUserId, handled or not, since dealFlag is not
	 * checked. The display name comes from SystemRedisTools.getSysUser, which must return a user
	 * or getUserDesc throws.
	 */
	@Override
	public ResultJSON changeProcessNextUser(String taskId, String nextUserId) {
		List<CommonSchedule> list = commonScheduleMapper.selectByTaskId(taskId);
		for (int i = 0; i < list.size(); i++) {
			CommonSchedule commonSchedule = list.get(i);
			commonSchedule.setNextUserId(nextUserId);
			commonSchedule.setNextUserName(SystemRedisTools.getSysUser(nextUserId).getUserDesc());
			commonScheduleMapper.updateByPrimaryKey(commonSchedule);
		}
		return JSONTools.toResultJSON("");
	}

	/**
	 * 修改待办任务的下一个办理人
	 * 
	 * @param userId 下一步办理人ID
	 * @return
	 */
	@Override
	public ResultJSON changeUser(String id, String userId) {
		// The record must exist. As in changeProcessNextUser, nextUserId here holds the id passed
		// in, whereas addProcessSchedule stores the user's code.
		CommonSchedule commonSchedule = commonScheduleMapper.selectByPrimaryKey(id);
		commonSchedule.setNextUserId(userId);
		commonSchedule.setNextUserName(SystemRedisTools.getSysUser(userId).getUserDesc());
		commonScheduleMapper.updateByPrimaryKey(commonSchedule);
		return JSONTools.toResultJSON("");
	}



	/**
	 * 获取业务名称
	 */
	@Override
	public ResultJSON queryBusinessName(String processDefinitionKey, String tableName, String businessId) {
		// Returns an empty name when the name query yields no rows.
		return JSONTools.toResultJSON(getBusinessname(processDefinitionKey, tableName, businessId));
	}

	/**
	 * 获取业务名称
	 * @param processDefinitionKey
	 * @param tableName
	 * @param businessId
	 */
	private String getBusinessname(String processDefinitionKey, String tableName, String businessId) {
		String driver = "";
		String url = "";
		String username = "";
		String password = "";
		String businessName = "";
		BusinessProcess businessProcess = businessProcessMapper.selectByProcessKeyTableName(processDefinitionKey,
				tableName);
		// Needs a matching BusinessProcess, since its SQL template and connection settings are
		// read without a null check.
		String template = businessProcess.getBusinessNameSql();
		List<String> params = new ArrayList<String>();
		StringBuilder builder = new StringBuilder();
		// pos is where the scan starts in the template; each pass moves it past the marker just
		// replaced.
		int pos = 0;
		// Replaces each #{tableName} or #{id} marker, whichever comes first, with a ? and adds the
		// matching value in the same order, so placeholders and params stay aligned. For example,
		// "select title businessname from t where id = #{id} or pid = #{id}" becomes "... id = ?
		// or pid = ?" with params [ID, ID]. indexOf is case-sensitive, so the markers must be
		// spelled exactly so.
		while (true) {
			int tableIndex = template.indexOf("#{tableName}", pos);
			int idIndex = template.indexOf("#{id}", pos);
			if (tableIndex < 0 && idIndex < 0) {
				break;
			}
			if (tableIndex >= 0 && (idIndex < 0 || tableIndex < idIndex)) {
				builder.append(template, pos, tableIndex).append('?');
				// Values are uppercased before binding; String.valueOf turns a null into the text
				// "null", which is bound as "NULL".
				params.add(String.valueOf(tableName).toUpperCase());
				pos = tableIndex + "#{tableName}".length();
			} else {
				builder.append(template, pos, idIndex).append('?');
				params.add(String.valueOf(businessId).toUpperCase());
				pos = idIndex + "#{id}".length();
			}
		}
		// Appends the text after the last marker, or the whole template when there was none.
		builder.append(template.substring(pos));
		// Uppercasing comes after substitution, so it changes only the literal SQL text and leaves
		// the ? marks untouched.
		String sql = builder.toString().toUpperCase();
		driver = businessProcess.getDbDriver();
		url = businessProcess.getDbUrl();
		username = businessProcess.getDbUsername();
		password = businessProcess.getDbPassword();
		// Each call opens a connection with the config's own driver, URL and credentials, so each
		// business table may live in a different database.
		Connection connection = DBTools.getConnection(driver, url, username, password);
		List<Map<String, Object>> re = DBTools.executeQuery(connection, sql, params.toArray(new String[0]));
		if (re != null && re.size() > 0) {
			// Only the first row counts, read by the key BUSINESSNAME; a missing key or a null
			// value makes toString throw.
			businessName = re.get(0).get("BUSINESSNAME").toString();
		}
		return businessName;
	}

	/**
	 * 记录该流程的状态到该流程对应的业务表里
	 * @param processInstanceId
	 * @param processDefinitionKey
	 * @param tableName
	 * @param businessId
	 * @param status
	 */
	@Override
	public ResultJSON changeBusinessStatus(String processInstanceId, String processDefinitionKey, String tableName,
			String businessId, String status) {
		String driver = "";
		String url = "";
		String username = "";
		String password = "";
		String sql = "";
		BusinessProcess businessProcess = businessProcessMapper.selectByProcessKeyTableName(processDefinitionKey,
				tableName);
		// Needs a matching BusinessProcess; its connection settings select the database holding
		// the business table.
		driver = businessProcess.getDbDriver();
		url = businessProcess.getDbUrl();
		username = businessProcess.getDbUsername();
		password = businessProcess.getDbPassword();
		sql = getSql(tableName, processInstanceId, businessId, status);
		Connection connection = DBTools.getConnection(driver, url, username, password);
		// The three values bind to the ? marks of getSql in order: status, then
		// process_instance_id, then the row id.
		DBTools.executeUpdate(connection, sql, new String[] { status, processInstanceId, businessId });
		return JSONTools.toResultJSON("");
	}

	/**
	 * 返回update sql 语句
	 * @param tableName
	 * @param processInstanceId
	 * @param businessId
	 * @param status
	 * @return
	 */
	private String getSql(String tableName, String processInstanceId, String businessId, String status) {
		// The table name goes into the text directly, since a ? cannot stand for a table; only the
		// three column values are bound.
		return "update " + tableName + " set process_instance_status = ? ,process_instance_id = ? where id  = ?";
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
