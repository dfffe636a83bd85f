/*
 * Variant of CatCPVSerializer whose record adds a one-byte highlight flag between the parent value
 * id and the sub property id. Both methods fully override the parent, so the two formats are not
 * interchangeable. Reading one serializer's record with the other shifts every later field by one
 * byte. The streams are closed after use; otherwise the null handling and offset skipping match
 * the parent.
 */
package com.taobao.forest.tbc.persistence;

import com.alibaba.common.lang.io.ByteArrayInputStream;
import com.taobao.forest.domain.dataobject.catmap.impl.DefaultCatMapCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.catmap.impl.FileCatMapCategoryPropertyValueDO;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CmCatCPVSerializer extends CatCPVSerializer{
	
	@Override
	public DefaultCatMapCategoryPropertyValueDO deserialize(byte[] serialized, int offset, int length) throws IOException {


		if(length == 0) return  null;

		
		FileCatMapCategoryPropertyValueDO result = new FileCatMapCategoryPropertyValueDO();

		ByteArrayInputStream bais = new ByteArrayInputStream(serialized);
		DataInputStream dis = new DataInputStream(bais);
		
		dis.skipBytes(offset);
		
		result.setCategoryId(dis.readInt());
		result.setPropertyId(dis.readInt());
		result.setValueId(dis.readInt());
		result.setSortOrder(dis.readInt());
		result.setStatus(dis.readInt());
		result.setParentPropertyId(dis.readInt());
		result.setParentValueId(dis.readInt());
		// The flag must be read at exactly this position, matching writeBoolean in serialize.
		result.setHighLight(dis.readBoolean());
		result.setSubPropertyId(dis.readInt());
		result.setFeaturesString(dis.readUTF());
		result.setAlias(dis.readUTF());
		result.setTestAutoCatFeature(dis.readUTF());
		
		dis.close();
		
		return result;
	}

	@Override
	public byte[] serialize(DefaultCatMapCategoryPropertyValueDO obj) throws IOException {
		if(obj==null) return new byte[0];
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

		dos.writeInt(obj.getCategoryId());
		dos.writeInt(obj.getPropertyId());
		dos.writeInt(obj.getValueId());
		dos.writeInt(obj.getSortOrder());
		dos.writeInt(obj.getStatus());
		dos.writeInt(obj.getParentPropertyId());
		dos.writeInt(obj.getParentValueId());
		// writeBoolean emits a single byte, making the fixed part 33 bytes instead of the parent's
		// 32.
		dos.writeBoolean(obj.isHighLight());
		if(null != obj.getSubProperty()) dos.writeInt(obj.getSubProperty().getPropertyId()); 
		else dos.writeInt(0);
		dos.writeUTF(obj.getFeaturesString());
		dos.writeUTF(obj.getAlias());
		if(null != obj.getTestAutoCatFeature()) dos.writeUTF(obj.getTestAutoCatFeature());
		else dos.writeUTF(""); 
		
		dos.flush();
		dos.close();
		
		return baos.toByteArray();
	}
	
}
