/*
 * Converts a standard category-property-value object to a binary record and back, with an optional
 * trailing map. The record holds four ints, the alias string, four more ints and the features
 * string. It then holds an int length followed by the map in Java object serialization form.
 * deserialize counts the bytes it consumes to tell whether the map section is present, so records
 * that end after the features string can still be read. serializeObject and getObjectFromBytes do
 * the map conversion.
 */
package com.taobao.forest.tbc.persistence;

import com.alibaba.common.lang.io.ByteArrayInputStream;
import com.taobao.forest.domain.dataobject.std.impl.DefaultStdCategoryPropertyValueDO;
import com.taobao.forest.domain.dataobject.std.impl.FileStdCategoryPropertyValueDO;
import com.taobao.tbc.persistence.Serializer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.Map;

public class StdCPVSerializer implements Serializer<DefaultStdCategoryPropertyValueDO> {
	
	@Override
	public DefaultStdCategoryPropertyValueDO deserialize(byte[] serialized, int offset, int length) throws IOException {
		if(length == 0) return  null;
		
		FileStdCategoryPropertyValueDO result = new FileStdCategoryPropertyValueDO();

		ByteArrayInputStream bais = new ByteArrayInputStream(serialized);
		DataInputStream dis = new DataInputStream(bais);
		
		// offset locates this record within serialized. lenCount counts only this record's bytes,
		// so it is compared with length, not with the array size.
		dis.skipBytes(offset);
		
		int lenCount = 0;
		
		result.setCategoryId(dis.readInt());
		lenCount += 4;
		result.setPropertyId(dis.readInt());
		lenCount += 4;
		result.setValueId(dis.readInt());
		lenCount += 4;
		result.setSortOrder(dis.readInt());
		lenCount += 4;
		String tmpStr = dis.readUTF();
		result.setAlias(tmpStr);
		// writeUTF stores a two-byte length followed by the encoded bytes, so alias "ab" adds 4
		// bytes. The eight ints add 32 bytes in total.
		lenCount += tmpStr.getBytes(Charset.forName("UTF-8")).length + 2;
		result.setStatus(dis.readInt());
		lenCount += 4;
		result.setParentPropertyId(dis.readInt());
		lenCount += 4;
		result.setParentValueId(dis.readInt());
		lenCount += 4;
		result.setSubPropertyId(dis.readInt());
		lenCount += 4;
		tmpStr = dis.readUTF();
		result.setFeaturesString(tmpStr);
		lenCount += tmpStr.getBytes(Charset.forName("UTF-8")).length + 2;
		
		// the ext map is only present when bytes remain after the fixed fields
		if(length <= lenCount) {
			// With alias "ab" and empty features, lenCount is 32 + 4 + 2 = 38, so a 38-byte record
			// stops here with no ext map set.
			return result;
		}
		
		int len = dis.readInt();
		// A stored length of 0 gives an empty array, which skips the map and leaves it unset.
		// serialize writes 0 when the map is null.
		byte[] mapBytes = new byte[len];
		dis.read(mapBytes);
		
		if(null != mapBytes && mapBytes.length > 0) {
			try {
				result.setStdCPVExtMap((Map) getObjectFromBytes(mapBytes));
			} catch (Exception e) {
				// Failures from object deserialization, such as an unknown class, are rewrapped as
				// IOException to fit the Serializer contract.
				throw new IOException("读取stdCPVExtMap出错", e);
			}
			
		}
		
		return result;
	}

	@Override
	public byte[] serialize(DefaultStdCategoryPropertyValueDO obj) throws IOException {
		
		if(obj==null) return new byte[0];
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		
		dos.writeInt(obj.getCategoryId());
		dos.writeInt(obj.getPropertyId());
		dos.writeInt(obj.getValueId());
		dos.writeInt(obj.getSortOrder());
		// Field order here must match the reads in deserialize. Unlike the catmap serializers,
		// alias comes before status.
		dos.writeUTF(obj.getAlias());
		dos.writeInt(obj.getStatus());
		dos.writeInt(obj.getParentPropertyId());
		dos.writeInt(obj.getParentValueId());
		if(null != obj.getSubProperty()) dos.writeInt(obj.getSubProperty().getPropertyId()); 
		else dos.writeInt(0);
		dos.writeUTF(obj.getFeaturesString());
		
		try {
			// The map is cast to Serializable, so its runtime type must implement that interface.
			byte[] mapBytes = serializeObject((Serializable)obj.getStdCPVExtMap());
			if(null != mapBytes) {
				dos.writeInt(mapBytes.length);
				dos.write(mapBytes);
			}else {
				dos.writeInt(0);
			}
			
		} catch (Exception e) {
			// A failure here is printed and not rethrown, so the bytes written so far are still
			// returned.
			e.printStackTrace();
		}
		
		
		dos.flush();
		
		return baos.toByteArray();
	}
	
	/**
	 * Java-serializes obj into a new array. Null stays null so serialize can write a zero length,
	 * and a byte array is returned as is without wrapping.
	 */
	public byte[] serializeObject(Serializable obj) throws Exception {
	    if (obj == null)
	        return null;

	    if (obj instanceof byte[])
	        return (byte[]) obj;

	    ByteArrayOutputStream bo = new ByteArrayOutputStream();
	    ObjectOutputStream oo = new ObjectOutputStream(bo);

	    byte[] res = null;
	    try {
	        oo.writeObject(obj);
	        res = bo.toByteArray();
	    } catch (Exception e) {
	        throw e;
	    } finally {
	        bo.close();
	        oo.close();
	    }
	    return res;
	}
	
	/**
	 * Reverse of serializeObject for a single object; null or empty input gives null.
	 */
	public Object getObjectFromBytes(byte objBytes[]) throws Exception {
	    if ((objBytes == null) || (objBytes.length == 0))
	        return null;

	    ByteArrayInputStream bi = new ByteArrayInputStream(objBytes);
	    ObjectInputStream oi = new ObjectInputStream(bi);
	    try {
	        return oi.readObject();
	    } catch (Exception e) {
	        throw e;
	    } finally {
	        bi.close();
	        oi.close();
	    }
	}
}
