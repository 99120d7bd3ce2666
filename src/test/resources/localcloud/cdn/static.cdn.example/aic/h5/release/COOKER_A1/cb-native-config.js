{
 "isWorkingStatus": "function isWorkingStatus(data){var d=JSON.parse(data);return {ret:{status:(d.WorkStatus&&d.WorkStatus.value=='1')?'1':'0'}};}",
 "goWorkingDetail": "function goWorkingDetail(data){var d=JSON.parse(data);return {ret:{url:d.AppId?'working.html?app_id='+d.AppId.value:''}};}",
 "startWorkingBefore": "function startWorkingBefore(data){var d=JSON.parse(data);if(d.WorkStatus&&d.WorkStatus.value=='1'){return {ret:{cmd:'0',msg:'\u8bbe\u5907\u6b63\u5728\u5de5\u4f5c'}};}return {ret:{cmd:'1',msg:''}};}"
}
